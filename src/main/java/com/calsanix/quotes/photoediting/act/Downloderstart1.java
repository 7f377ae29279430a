/*
 * Home activity of the downloader. The text box and the go button both pass the trimmed text to
 * SearchAct under the URL extra, and the bookmarks button opens BookmarkAndHistoryAct. Five tabs
 * share one ViewPager. Two of them are Whatsapp_frag instances on the same status folder, told
 * apart by a mode of 0 or 1. The folder is chosen once, in onCreate.
 */
package com.calsanix.quotes.photoediting.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.adp.ViewPagerAdp;
import com.calsanix.quotes.photoediting.app_base.BaseAct;
import com.calsanix.quotes.photoediting.frag.FragChannels;
import com.calsanix.quotes.photoediting.frag.FragDownloads;
import com.calsanix.quotes.photoediting.frag.FragTrending;
import com.calsanix.quotes.photoediting.frag.Whatsapp_frag;

import java.io.File;

/**
 * Downloader home: URL/search box, bookmarks button, and tabs for trending videos, channels,
 * WhatsApp status images and videos, and downloads.
 */
public class Downloderstart1 extends BaseAct {
    public EditText editUrl;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_act_downloderstart1);
        editUrl = findViewById(R.id.edit_url);
        // Any editor action, whatever its id, runs the search and is reported as handled, so the
        // keyboard's default action does not also run.
        editUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                openSearch();
                return true;
            }
        });
        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
        findViewById(R.id.btn_bookmarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Downloderstart1.this, BookmarkAndHistoryAct.class));
            }
        });

        // Chosen once here; a status folder that appears later is not picked up until the activity
        // is created again.
        String statusPath = statusFolder();
        ViewPagerAdp adapter = new ViewPagerAdp(this, getSupportFragmentManager());
        adapter.addFragment(FragTrending.newInstance(), getString(R.string.trending));
        adapter.addFragment(FragChannels.newInstance(), getString(R.string.channels));
        // Page order sets the tab indexes: 0 trending, 1 channels, 2 status images (mode 0), 3
        // status videos (mode 1), 4 downloads.
        adapter.addFragment(Whatsapp_frag.newInstance(statusPath, 0), getString(R.string.status_images));
        adapter.addFragment(Whatsapp_frag.newInstance(statusPath, 1), getString(R.string.status_videos));
        adapter.addFragment(FragDownloads.newInstance(false), getString(R.string.downloads));
        viewPager = findViewById(R.id.mainPager);
        // Every page is kept, so each one is added before it first becomes visible
        // (Whatsapp_frag reattaches itself then).
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    /** The newer WhatsApp status folder when it exists, otherwise the older one. */
    public static String statusFolder() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File newer = new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        // Only the newer folder's existence is checked. The older path is returned whether or not
        // it exists, so the fragments must cope with a missing folder.
        return newer.exists() ? newer.getAbsolutePath() : root + "/WhatsApp/Media/.Statuses";
    }

    public void openSearch() {
        // The text is trimmed, so input of only spaces counts as empty and opens nothing.
        String text = editUrl.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Intent intent = new Intent(this, SearchAct.class);
        // The text is sent under the URL key whether it is an address or plain words; nothing here
        // checks its form.
        intent.putExtra("URL", text);
        startActivity(intent);
    }
}

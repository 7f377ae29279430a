/*
 * Pages through the static items list that callers fill before starting this screen, and acts on
 * whichever page is current. The favourite state is read from DBHelper by item id when the screen
 * opens, on every page change and after every toggle, and is shown as the button's background
 * colour. Hide renames the current file into the vault folder and records it with its new path. It
 * then removes the entry from the shared list in place and closes the screen once the list is
 * empty.
 */
package com.calsanix.quotes.Activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.calsanix.quotes.Adapter.Adapter_Slide;
import com.calsanix.quotes.Models.AllImageAlbum;
import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.AppUtils;
import com.calsanix.quotes.Utils.Constants;
import com.calsanix.quotes.Utils.DBHelper;
import com.calsanix.quotes.Utils.MediaScanListener;
import com.calsanix.quotes.vplayer.ActivityPlayer;

import java.io.File;
import java.util.ArrayList;

/**
 * Pager over the items the caller puts in {@link #items}, starting at the Constants.INT_position
 * extra. A tap on a video opens ActivityPlayer; Favourite toggles the favourite row; Hide moves the
 * file into the .gaVault folder and records it in the hide table.
 */
public class Act_ImageViewer extends AppCompatActivity {
    /**
     * Must hold at least one item when onCreate runs, because showFavourite indexes the current
     * page straight away.
     */
    public static ArrayList<AllImageAlbum> items = new ArrayList<>();

    public ViewPager viewPager;
    public Adapter_Slide adapter;
    public TextView tvFavourite;
    public DBHelper dbHelper;

    public static boolean isVideo(String path) {
        // Tests only the extension, ignoring case and anchored at the end: "/x/Clip.MP4"
        // lowercases to "/x/clip.mp4" and matches, while "/x/clip.mp4.jpg" does not.
        return path.toLowerCase().matches(".*\\.(mp4|3gp|mkv|webm|avi|mov)$");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_image_viewer);
        dbHelper = new DBHelper(this);
        viewPager = findViewById(R.id.viewPager);
        tvFavourite = findViewById(R.id.tvFavourite);
        adapter = new Adapter_Slide(this, items, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One handler serves every page; a tap on a video path starts the player and a tap
                // on any other path does nothing here.
                String path = items.get(viewPager.getCurrentItem()).getPath();
                if (isVideo(path)) {
                    Intent intent = new Intent(Act_ImageViewer.this, ActivityPlayer.class);
                    intent.putExtra("video_path", path);
                    intent.putExtra("is_uri", false);
                    startActivity(intent);
                }
            }
        });
        viewPager.setAdapter(adapter);
        // The start page is set before the page listener is added, so it fires no onPageSelected;
        // the showFavourite call at the end of onCreate covers the first page instead.
        viewPager.setCurrentItem(getIntent().getIntExtra(Constants.INT_position, 0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showFavourite();
            }
        });
        tvFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFavourite();
            }
        });
        findViewById(R.id.tvHide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        showFavourite();
    }

    public void showFavourite() {
        boolean fav = dbHelper.getFavoriteData(items.get(viewPager.getCurrentItem()).getId());
        tvFavourite.setBackgroundColor(getResources().getColor(fav ? Constants.dSelectedColor : Constants.dNormalColor));
    }

    public void toggleFavourite() {
        AllImageAlbum item = items.get(viewPager.getCurrentItem());
        // The current state is read from the database on each tap rather than cached, so the
        // toggle always goes the opposite way to what is stored.
        if (dbHelper.getFavoriteData(item.getId())) {
            dbHelper.removeFromFavorite(item.getId());
        } else {
            File file = new File(item.getPath());
            // Type 3 marks a video and 1 anything else. The date is the file's last-modified time,
            // which File returns as 0 when the file does not exist.
            dbHelper.addToFavorite(new CustomMedia(item.getId(), isVideo(item.getPath()) ? 3 : 1, file.lastModified(),
                    "", item.getBucket(), item.getPathOfBucket(), item.getPath()));
        }
        showFavourite();
    }

    public void hide() {
        int position = viewPager.getCurrentItem();
        AllImageAlbum item = items.get(position);
        File file = new File(item.getPath());
        File vault = new File(Constants.EXTERNAL_DIRECTORY + "/.gaVault");
        vault.mkdirs();
        File newFile = AppUtils.freeFile(vault, file.getName());
        // If the rename fails, nothing is recorded and the item stays in the pager; renameTo
        // returns false, for example, when the two paths are on different file systems.
        if (!file.renameTo(newFile)) {
            return;
        }
        dbHelper.addToPrivatePreview(item, newFile.getAbsolutePath());
        // The old path is passed to the scanner after the move.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScanListener());
        items.remove(position);
        adapter.notifyDataSetChanged();
        // The screen finishes before showFavourite can run, because showFavourite would index into
        // an empty list.
        if (items.isEmpty()) {
            finish();
            return;
        }
        showFavourite();
    }
}

/*
 * Activity whose ViewPager holds two fragments, bookmarks then history. The tab titles come from
 * string resources, and the TabLayout follows the pager.
 */
package com.calsanix.quotes.photoediting.act;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.adp.ViewPagerAdp;
import com.calsanix.quotes.photoediting.app_base.BaseAct;
import com.calsanix.quotes.photoediting.frag.FragBookmarks;
import com.calsanix.quotes.photoediting.frag.FragHistory;

/**
 * Two tabs: bookmarks and search history.
 */
public class BookmarkAndHistoryAct extends BaseAct {
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_act_bookmark_history);
        viewPager = findViewById(R.id.viewPager);
        ViewPagerAdp adapter = new ViewPagerAdp(this, getSupportFragmentManager());
        adapter.addFragment(new FragBookmarks(), getString(R.string.bookmarks));
        // Page order fixes the indexes setCurrentitem uses: 0 is bookmarks, 1 is history.
        adapter.addFragment(new FragHistory(), getString(R.string.history));
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    /**
     * Switches pages by index; ViewPager clamps an index outside 0..1 to the nearest page.
     */
    public void setCurrentitem(int index) {
        viewPager.setCurrentItem(index);
    }
}

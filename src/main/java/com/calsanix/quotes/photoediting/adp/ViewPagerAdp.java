/*
 * Feeds a ViewPager with fragments registered through addFragment. Fragments and titles are kept
 * in two parallel lists, so index i of each belongs to the same page.
 */
package com.calsanix.quotes.photoediting.adp;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over fragments added with their titles.
 */
public class ViewPagerAdp extends FragmentPagerAdapter {
    public Context context;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public ViewPagerAdp(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * Appends to both lists together so their indexes stay aligned; getPageTitle(i) depends on
     * that.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // position ranges from 0 to getCount() minus 1, which is the order in which addFragment
        // was called.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

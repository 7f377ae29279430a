package com.calsanix.quotes.photoediting.frag;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stateless, so one shared instance serves every pager. It leaves each page as laid out.
 */
public class all_test_video_page implements ViewPager.PageTransformer {
    public static final all_test_video_page INSTANCE = new all_test_video_page();

    @Override
    public final void transformPage(View page, float position) {
    }
}

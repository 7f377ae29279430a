/*
 * A ViewPager page transformer whose transformPage does nothing, shared through INSTANCE so pages
 * stay untransformed.
 */
package com.calsanix.quotes.photoediting.frag;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NoOpPageTransformer implements ViewPager.PageTransformer {
    public static final NoOpPageTransformer INSTANCE = new NoOpPageTransformer();

    @Override
    public final void transformPage(View page, float position) {
    }
}

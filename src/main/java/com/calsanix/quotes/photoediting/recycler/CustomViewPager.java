/*
 * ViewPager subclass that adds no behaviour; the two constructors let it be built in code or
 * inflated from XML, which needs the AttributeSet form.
 */
package com.calsanix.quotes.photoediting.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager used in layouts for the channel pages.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

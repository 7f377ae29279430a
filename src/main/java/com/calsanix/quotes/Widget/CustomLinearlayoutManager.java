/*
 * LinearLayoutManager that takes orientation and the reverse-layout flag as passed, with no
 * behaviour of its own added.
 */
package com.calsanix.quotes.Widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearlayoutManager extends LinearLayoutManager {
    public CustomLinearlayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

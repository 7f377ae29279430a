/*
 * Scroll listener for list and grid views whose two callbacks are empty, so attaching it changes
 * nothing.
 */
package com.calsanix.quotes.Utils;

import android.widget.AbsListView;

public class GridScroll implements AbsListView.OnScrollListener {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

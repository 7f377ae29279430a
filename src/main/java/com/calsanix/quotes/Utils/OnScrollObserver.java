/*
 * Turns AbsListView scroll callbacks into single up or down events by comparing the first visible
 * item index with the previous one, calling onScrollUp or onScrollDown once per change of
 * direction.
 */
package com.calsanix.quotes.Utils;

import android.widget.AbsListView;

public abstract class OnScrollObserver implements AbsListView.OnScrollListener {

    /**
     * True after an up event and at start, so the first event can only be onScrollDown; each
     * direction fires once until the other one occurs.
     */
    public boolean control = true;
    public int last = 0;

    public abstract void onScrollDown();

    public abstract void onScrollUp();

    public OnScrollObserver() {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //CONTROL IF YOU'RE EITHER GOING UP OR DOWN
        if (firstVisibleItem < last && control == false) {
            onScrollUp();
            control = true;

        } else if (firstVisibleItem > last && control == true) {
            onScrollDown();
            control = false;
        }

        // Updated on every callback, so direction is judged against the previous callback's
        // position, not the last reported one.
        last = firstVisibleItem;
    }
}

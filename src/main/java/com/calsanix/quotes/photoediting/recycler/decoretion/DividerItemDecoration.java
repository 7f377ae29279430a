/*
 * Adds space below each RecyclerView row and paints the divider drawable into that space.
 */
package com.calsanix.quotes.photoediting.recycler.decoretion;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a line under each item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves the divider's intrinsic height under every row, the last one included, so what
        // onDraw paints falls into empty space instead of onto the next row.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Uses the child's laid-out bottom edge; margins and translations are not taken into
            // account.
            int top = child.getBottom();
            divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}

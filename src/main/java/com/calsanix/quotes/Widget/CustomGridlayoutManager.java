/*
 * GridLayoutManager with the given span count and default vertical orientation, adding no
 * behaviour.
 */
package com.calsanix.quotes.Widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridlayoutManager extends GridLayoutManager {
    public CustomGridlayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}

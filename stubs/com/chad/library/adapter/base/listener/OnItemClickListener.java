// Stand-in for OnItemClickListener of BaseRecyclerViewAdapterHelper 2.x (com.chad.library):
// a tap on an item calls onSimpleItemClick with its data position.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}

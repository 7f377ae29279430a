/*
 * Imposes a setup order on subclass fragments. onCreateView calls initView, which must choose the
 * layout through setLayout, then inflates that layout into rootView. It then calls initRecycler
 * and finally loadData, which by default just runs fetchData.
 */
package com.calsanix.quotes.photoediting.app_base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment base: initView picks the layout, then the view is inflated, initRecycler wires it and
 * loadData fills it.
 */
public abstract class DefaultBaseFrag extends Fragment {
    public Context context;
    public Activity activity;
    public View rootView;
    public int layoutId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    public void setLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Works only after inflation, so from initRecycler onward; during initView, rootView is still
     * null.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so it must set layoutId and cannot look up views yet.
        initView();
        rootView = inflater.inflate(layoutId, container, false);
        initRecycler();
        loadData();
        return rootView;
    }

    public abstract void initView();

    public abstract void initRecycler();

    public abstract void fetchData();

    /**
     * Overridable hook around fetchData, for subclasses that need to do work before or after
     * fetching.
     */
    public void loadData() {
        fetchData();
    }
}

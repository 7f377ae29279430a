package com.calsanix.quotes.Adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** RecyclerView adapter over a list of models that can be replaced. */
public abstract class Adapter_AnimatedRecycler<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> models;

    public Adapter_AnimatedRecycler(List<T> models) {
        this.models = models;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setModels(List<T> models) {
        this.models = models;
        notifyDataSetChanged();
    }
}

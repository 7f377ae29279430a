/*
 * Shows one image cell per WhatsappModel in a RecyclerView. Each row inflates
 * whatsapp_creation_item, and Glide loads the model's path into imgStatus, with the placeholder
 * drawable showing until the image arrives. The adapter keeps the caller's list by reference, so
 * whoever changes that list must also notify the adapter.
 */
package com.calsanix.quotes.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.Models.WhatsappModel;
import com.calsanix.quotes.R;

import java.util.ArrayList;

/** Grid of the statuses saved under Gallery/WDownload. */
public class Adapter_WhatsappCreation extends RecyclerView.Adapter<Adapter_WhatsappCreation.ViewHolder> {
    public Context context;
    /**
     * Both the row count and binding read this list directly, and every position indexes into it.
     */
    public ArrayList<WhatsappModel> list;

    public Adapter_WhatsappCreation(Context context, ArrayList<WhatsappModel> list) {
        this.context = context;
        this.list = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgStatus;

        public ViewHolder(View view) {
            super(view);
            imgStatus = view.findViewById(R.id.imgStatus);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.whatsapp_creation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getPath()).placeholder(R.drawable.placeholder).into(holder.imgStatus);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

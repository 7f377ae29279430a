/*
 * Shows the shared Constants.RECENT_IMAGES list as thumbnails in an AdapterView. The static list
 * is read directly on every count and bind call, so changes to it appear once the host refreshes
 * the adapter. getView reuses rows through a ViewHolder kept in the view tag and loads each media
 * path with Glide at 250 by 250 pixels.
 */
package com.calsanix.quotes.Adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.Constants;

public class Adapter_Recent extends BaseAdapter {
    public Context context;
    public boolean[] itemChecked;
    public SparseBooleanArray mSelectedItemsIds;

    public class ViewHolder {
        public ImageView ivVideoicon;
        public ImageView ivVideothumb;
    }

    public Adapter_Recent(Context context) {
        this.context = context;
    }

    public int getCount() {
        return Constants.RECENT_IMAGES.size();
    }

    public Object getItem(int i) {
        // Returns the position itself, not the media entry; callers that need the entry must index
        // RECENT_IMAGES.
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.recentmain_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ivVideothumb = view.findViewById(R.id.imgView);
            viewHolder.ivVideoicon = view.findViewById(R.id.imgVideo);
            view.setTag(viewHolder);
        } else {
            // A recycled row already carries its ViewHolder, so its child views are not looked up
            // again.
            viewHolder = (ViewHolder) view.getTag();
        }
        if (Constants.RECENT_IMAGES.size() > 0) {
            // Exceptions from the lookup or the load are caught, so getView still returns the
            // view.
            try {
                // Only media type 3 shows the play icon; the thumbnail load is the same in both
                // branches.
                if (Constants.RECENT_IMAGES.get(i).getMediaType() == 3) {
                    viewHolder.ivVideoicon.setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(Constants.RECENT_IMAGES.get(i).getMediaPath()).placeholder(R.drawable.placeholder).override(250, 250).into(viewHolder.ivVideothumb);
                } else {
                    viewHolder.ivVideoicon.setVisibility(View.GONE);
                    Glide.with(this.context).load(Constants.RECENT_IMAGES.get(i).getMediaPath()).placeholder(R.drawable.placeholder).override(250, 250).into(viewHolder.ivVideothumb);
                }
            } catch (Exception unused) {
            }
        }
        return view;
    }
}

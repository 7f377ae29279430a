/*
 * Shows a grid of place albums in a RecyclerView, and gives entries that are AdLocation instances
 * their own ad row type. getItemViewType checks the class of each list entry and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder casts every non-ad entry to
 * PlacesAlbum and fills its tile with the city name, an item count and a cover loaded by Glide.
 * Clicks on the tile and on the selection overlay go to one shared listener, which gets the
 * position from the view tag. filterNewData swaps placesAlbums, the list every other method reads,
 * and refreshes on the UI thread.
 */
package com.calsanix.quotes.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.Models.AdLocation;
import com.calsanix.quotes.Models.PlacesAlbum;
import com.calsanix.quotes.Models.PlacesAlbums;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Widget.SquareFrameLayout;
import com.calsanix.quotes.Widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Place extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public View.OnClickListener listener;
    public View.OnLongClickListener longClickListener;
    public Activity context;
    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list. filterNewData
     * replaces it, so afterwards it can differ from placeItem.
     */
    public ArrayList<PlacesAlbums> placesAlbums;
    /**
     * Holds the list given to the constructor. filterNewData does not touch it, so it keeps
     * pointing at that first list.
     */
    public ArrayList<PlacesAlbums> placeItem;
    /**
     * These are instance fields, not constants. onCreateViewHolder treats any view type other than
     * TYPE_AD as a place row.
     */
    public int TYPE_AD = 1;
    public int TYPE_PLACE = 0;

    public Adapter_Place(@NonNull List<PlacesAlbums> list, Activity context, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        this.context = context;
        // The cast needs the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        this.placesAlbums = (ArrayList) list;
        this.placeItem = this.placesAlbums;
        this.listener = listener;
        this.longClickListener = longClickListener;
    }

    public Adapter_Place(@NonNull List<PlacesAlbums> list, Activity context, View.OnClickListener listener) {
        this.context = context;
        this.placesAlbums = (ArrayList) list;
        this.placeItem = this.placesAlbums;
        this.listener = listener;
    }

    /**
     * Swaps in a new list and refreshes on the UI thread, so it may be called from a background
     * thread. The field assignment happens on the UI thread too, just before the refresh.
     */
    public void filterNewData(final ArrayList<PlacesAlbums> arrayList) {
        this.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Adapter_Place.this.placesAlbums = arrayList;
                Adapter_Place.this.notifyDataSetChanged();
            }
        });
    }

    public int getItemCount() {
        return this.placesAlbums.size();
    }

    public long getItemId(int i) {
        // The id is just the position, so it follows the row's slot rather than the album in it.
        return i;
    }

    public int getItemViewType(int position) {
        if (isPostionAd(position)) {
            return TYPE_AD;
        }
        return TYPE_PLACE;
    }

    private boolean isPostionAd(int position) {
        // Any entry that is not an AdLocation is cast to PlacesAlbum in onBindViewHolder, so the
        // list may hold only these two kinds.
        return placesAlbums.get(position) instanceof AdLocation;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof VHPlace) {
             PlacesAlbum album = (PlacesAlbum) this.placesAlbums.get(i);
            VHPlace holder = (VHPlace) viewHolder;
            // Every visibility is set on each bind because holders are recycled and can carry
            // state from the album they showed before.
            holder.llCreate.setVisibility(View.GONE);
            holder.ivSplash.setVisibility(View.VISIBLE);
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.imgVideo.setVisibility(View.GONE);
            if (album.isChecked) {
                holder.llSelected.setVisibility(View.VISIBLE);
            } else {
                holder.llSelected.setVisibility(View.GONE);
            }
            holder.tvFolder.setText(album.getdCity());
            // Stays empty when the image list exists but has no entries. Glide then shows the
            // placeholder, and tvCount shows "(0 items)".
            String cover = "";
            // With no image list, the count and cover come from the album's own fields. With
            // images, for example three entries, tvCount shows "(3 items)" and the first image's
            // path becomes the cover.
            if (album.getPlacesImages() == null) {
                StringBuilder countText = new StringBuilder("(");
                countText.append(album.getCount());
                countText.append(" items)");
                holder.tvCount.setText(countText.toString());
                cover = album.getdCover();
            } else if (album.getPlacesImages().size() != 0) {
                StringBuilder countText = new StringBuilder("(");
                countText.append(album.getPlacesImages().size());
                countText.append(" items)");
                holder.tvCount.setText(countText.toString());
                cover = album.getPlacesImages().get(0).getPath();
            } else {
                holder.tvCount.setText("(0 items)");
            }
            Glide.with(this.context).load(cover).centerCrop().placeholder(R.drawable.placeholder).into(holder.ivSplash);
             SquareFrameLayout frmAlbum = holder.frmAlbum;
            // The position tag lets the shared listener find which album was tapped. The tile and
            // the selection overlay both carry it, so the listener sees the same index from
            // either.
            frmAlbum.setTag(Integer.valueOf(i));
            frmAlbum.setOnClickListener(this.listener);
             RelativeLayout llSelected = holder.llSelected;
            llSelected.setTag(Integer.valueOf(i));
            llSelected.setOnClickListener(this.listener);
        } else if (viewHolder instanceof VHAd) {
            ((VHAd) viewHolder).frmAlbum.setVisibility(View.GONE);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        if (i == TYPE_AD) {
            return new VHAd(layoutInflater.inflate(R.layout.placead_item_main, viewGroup, false));
        }
        return new VHPlace(layoutInflater.inflate(R.layout.placeadapter_time_line, viewGroup, false));
    }

    public class VHPlace extends RecyclerView.ViewHolder {
        public SquareImageView ivSplash;
        public LinearLayout llBucket;
        public RelativeLayout llCreate;
        public RelativeLayout llSelected;
        public ImageView imgVideo;
        public SquareFrameLayout frmAlbum;
        public TextView tvCount;
        public TextView tvFolder;

        public VHPlace(@NonNull View view) {
            super(view);
            this.ivSplash = view.findViewById(R.id.ivSplash);
            this.imgVideo = view.findViewById(R.id.imgVideo);
            this.llSelected = view.findViewById(R.id.llSelected);
            this.llCreate = view.findViewById(R.id.llCreat);
            this.llBucket = view.findViewById(R.id.llBucket);
            this.tvFolder = view.findViewById(R.id.tvFolderName);
            this.tvCount = view.findViewById(R.id.tvCount);
            this.frmAlbum = view.findViewById(R.id.frmAlbum);
        }
    }

    public class VHAd extends RecyclerView.ViewHolder {
        public ImageView ivAppIcon;
        public CardView frmAlbum;

        public VHAd(@NonNull View view) {
            super(view);
            ivAppIcon = view.findViewById(R.id.ivAppIcon);
            frmAlbum = view.findViewById(R.id.frmAlbum);
        }
    }


}

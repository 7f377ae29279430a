/*
 * Binds each Album from albums() to a tile with its name, item count and video badge. On a tap it
 * collects the media() entries with the same bucket id into viewer items. albums() and media() are
 * overridable hooks, so a subclass can swap both lists and keep this binding and tap logic. mode
 * chooses the layout when views are created, and both layouts must contain the four view ids the
 * holder looks up.
 */
package com.calsanix.quotes.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.Models.Album;
import com.calsanix.quotes.Models.AllImageAlbum;
import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.AppUtils;
import com.calsanix.quotes.Utils.Constants;

import java.util.ArrayList;

/**
 * Photo albums of Constants.albumListNew, as grid tiles (mode 0) or list rows (mode 1). A tap opens
 * the album's photos in the viewer.
 */
public class Adapter_Album extends RecyclerView.Adapter<Adapter_Album.Holder> {
    public Activity activity;
    public int mode;

    public class Holder extends RecyclerView.ViewHolder {
        public ImageView ivSplash, imgVideo;
        public TextView tvFolder, tvCount;

        public Holder(View view) {
            super(view);
            ivSplash = view.findViewById(R.id.ivSplash);
            imgVideo = view.findViewById(R.id.imgVideo);
            tvFolder = view.findViewById(R.id.tvFolderName);
            tvCount = view.findViewById(R.id.tvCount);
        }
    }

    public Adapter_Album(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Read on every call rather than stored, so the count and binding always see the current
     * contents of the static list.
     */
    public ArrayList<Album> albums() {
        return Constants.albumListNew;
    }

    public ArrayList<CustomMedia> media() {
        return Constants.PHOTO_ARRAY_LIST;
    }

    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Mode 0 uses the grid layout; any other value falls through to the list layout.
        int layout = mode == 0 ? R.layout.superadapter_album_grid : R.layout.superadapter_album_list;
        return new Holder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    public void onBindViewHolder(@NonNull Holder holder, int i) {
        final Album album = albums().get(i);
        holder.tvFolder.setText(album.getMediaBucketName());
        // An album with a count of 12 shows "(12 items)".
        holder.tvCount.setText("(" + album.getCount() + " items)");
        // The badge is shown only for albums whose media type is 3.
        holder.imgVideo.setVisibility(album.getMediaType() == 3 ? View.VISIBLE : View.GONE);
        Glide.with(activity).load(album.getMediaPath()).centerCrop().placeholder(R.drawable.placeholder).into(holder.ivSplash);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The items are built when the tap happens, in media list order, and the viewer
                // starts at index 0. With five media entries of which two share the album's bucket
                // id, the viewer gets those two.
                ArrayList<AllImageAlbum> items = new ArrayList<>();
                for (CustomMedia m : media()) {
                    // equals is called on each entry's bucket id, so media entries need a non-null
                    // bucket id.
                    if (m.getMediaBucketId().equals(album.getMediaBucketId())) {
                        items.add(AppUtils.viewerItem(m));
                    }
                }
                AppUtils.openViewer(activity, items, 0);
            }
        });
    }

    public int getItemCount() {
        return albums().size();
    }
}

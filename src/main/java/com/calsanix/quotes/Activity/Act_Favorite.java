/*
 * Shows the stored favourites as a three-column grid and sends each tap to the video player or the
 * image viewer. The list is re-read from DBHelper in every onResume, so changes made in the viewer
 * appear when the user returns. The adapter reads the favorites field on every bind and count.
 * loadData swaps in a new list and then calls notifyDataSetChanged. Remove deletes one row by its
 * media id and reloads the whole list rather than editing the list in place.
 */
package com.calsanix.quotes.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.Models.AllImageAlbum;
import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.AppUtils;
import com.calsanix.quotes.Utils.DBHelper;
import com.calsanix.quotes.vplayer.ActivityPlayer;

import java.util.ArrayList;

/**
 * Favourites from the DBHelper favourite table: a tap opens a photo in the viewer over the
 * favourites (a video in ActivityPlayer), Remove drops the row.
 */
public class Act_Favorite extends AppCompatActivity {
    /**
     * Replaced as a whole by loadData rather than edited, and never left null, because
     * getItemCount and onBindViewHolder read it directly.
     */
    public ArrayList<CustomMedia> favorites = new ArrayList<>();
    public RecyclerView rvFavorite;
    public TextView tvEmpty;
    public DBHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_favorite);
        dbHelper = new DBHelper(this);
        tvEmpty = findViewById(R.id.tvEmpty);
        rvFavorite = findViewById(R.id.rvFavorite);
        // The adapter is attached before any data is loaded, so the grid has zero items until
        // onResume runs loadData.
        rvFavorite.setLayoutManager(new GridLayoutManager(this, 3));
        rvFavorite.setAdapter(new FavoriteAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void loadData() {
        ArrayList<CustomMedia> list = dbHelper.getFavoriteFile();
        // A null result from getFavoriteFile becomes an empty list, so the empty label shows and
        // the item count is 0.
        favorites = list == null ? new ArrayList<CustomMedia>() : list;
        tvEmpty.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
        rvFavorite.getAdapter().notifyDataSetChanged();
    }

    public void open(int position) {
        CustomMedia media = favorites.get(position);
        // Media type 3 is treated as video, the same code the viewer writes for video paths when
        // it adds a favourite.
        if (media.getMediaType() == 3) {
            Intent intent = new Intent(this, ActivityPlayer.class);
            intent.putExtra("video_path", media.getMediaPath());
            intent.putExtra("is_uri", false);
            startActivity(intent);
            return;
        }
        // Every favourite is converted, not just the tapped one, so the viewer can page across the
        // whole list in the same order; tapping the third tile opens it at index 2.
        ArrayList<AllImageAlbum> items = new ArrayList<>();
        for (CustomMedia m : favorites) {
            items.add(AppUtils.viewerItem(m));
        }
        AppUtils.openViewer(this, items, position);
    }

    class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            ImageView ivImage;
            TextView tvRemove;

            Holder(View view) {
                super(view);
                ivImage = view.findViewById(R.id.ivImage);
                tvRemove = view.findViewById(R.id.tvRemove);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.superitem_favorite, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            Glide.with(Act_Favorite.this).load(favorites.get(position).getMediaPath()).into(holder.ivImage);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not taken from the bind,
                    // because loadData may have reordered or shortened the list since this row was
                    // bound.
                    open(holder.getAdapterPosition());
                }
            });
            holder.tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dbHelper.removeFromFavorite(favorites.get(holder.getAdapterPosition()).getMediaId());
                    // The list is queried again after the delete rather than spliced, so the grid
                    // and the empty label always match the database.
                    loadData();
                }
            });
        }

        @Override
        public int getItemCount() {
            return favorites.size();
        }
    }
}

/*
 * Binds videos to rows that show a title and a thumbnail, and turns null entries into empty
 * placeholder rows of a separate view type. Tapping a thumbnail first pauses the player recorded
 * in the static currentplay, which any instance of this adapter may have set. It then swaps the
 * thumbnail for the row's embedded player and loads the video's embed page. The download and share
 * buttons report the row's position to the CustomItemClickListener at the moment of the click.
 */
package com.calsanix.quotes.photoediting.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dailymotion.android.player.sdk.PlayerWebView;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.app_inteface.CustomItemClickListener;
import com.calsanix.quotes.photoediting.utils.dailymotion.DmVideo;

import java.util.List;

/**
 * Video rows: a tap on the thumbnail plays the video in the row's player, the download button
 * reports onItemClick with a null view, the share button onShareClick. Null items are empty slots.
 */
public class All_video_adp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The player that plays now, whichever adapter started it. */
    public static PlayerWebView currentplay;
    public Context context;
    /**
     * May contain null entries; each null becomes a placeholder row with nothing bound.
     */
    public List<DmVideo> videos;
    public CustomItemClickListener listener;
    public String tag;
    /**
     * The player this adapter started last; onBindViewHolder pauses it when the holder that owns
     * it is rebound.
     */
    public PlayerWebView mCurrentPlayer;

    public All_video_adp(Context context, List<DmVideo> videos, CustomItemClickListener listener, String tag) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
        this.tag = tag;
    }

    public PlayerWebView getmCurrentPlayer() {
        return mCurrentPlayer;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a null slot and type 0 a real video; both onCreateViewHolder and
        // onBindViewHolder rely on this split.
        return videos.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // A bare empty View for null slots; onBindViewHolder returns before casting, so this
            // holder is never treated as Holder.
            return new RecyclerView.ViewHolder(new View(context)) {
            };
        }
        return new Holder(LayoutInflater.from(context).inflate(R.layout.d_adp_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final DmVideo video = videos.get(position);
        if (video == null) {
            return;
        }
        final Holder holder = (Holder) viewHolder;
        holder.title.setText(video.getTitle());
        Glide.with(context).load(video.thumbnailUrl).into(holder.thumb);
        // A recycled holder whose player is still the active one is paused before it shows a
        // different video, because the player view travels with the holder.
        if (holder.player == mCurrentPlayer) {
            holder.player.pause();
        }
        // Every bind resets the row to thumbnail mode, so a reused row does not keep showing the
        // previous video's player.
        holder.thumb.setVisibility(View.VISIBLE);
        holder.player.setVisibility(View.GONE);
        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentplay is static, so this pauses a player started in another list as well.
                if (currentplay != null) {
                    currentplay.pause();
                }
                holder.thumb.setVisibility(View.GONE);
                holder.player.setVisibility(View.VISIBLE);
                holder.player.loadUrl("https://www.dailymotion.com/embed/video/" + video.getId());
                mCurrentPlayer = holder.player;
                currentplay = holder.player;
            }
        });
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the position stays correct after
                // items shift; the download callback gets a null view, while share gets the
                // button.
                listener.onItemClick(null, holder.getAdapterPosition());
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public PlayerWebView player;
        public TextView title;
        public View download, share;

        public Holder(View v) {
            super(v);
            thumb = v.findViewById(R.id.img_thumb);
            player = v.findViewById(R.id.player);
            title = v.findViewById(R.id.text_title);
            download = v.findViewById(R.id.btn_download);
            share = v.findViewById(R.id.btn_share);
        }
    }
}

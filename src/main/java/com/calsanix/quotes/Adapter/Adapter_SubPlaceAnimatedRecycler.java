/*
 * Lists place photos and videos grouped under date headers, where each list entry is either a
 * Header or a ContentItem. getItemViewType picks the row kind by class and onCreateViewHolder
 * inflates the header or item layout. onBindViewHolder fills headers with date and location, and
 * fills items with a Glide thumbnail, a video badge and a selection overlay. filterNewData and
 * placeFilter both pass new lists to setModels, but only filterNewData also replaces images, the
 * list that getItemCount and binding read.
 */
package com.calsanix.quotes.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.Models.ContentItem;
import com.calsanix.quotes.Models.Header;
import com.calsanix.quotes.Models.ListItems;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Widget.SquareFrameLayout;
import com.calsanix.quotes.Widget.SquareImageView;

import java.util.ArrayList;

public class Adapter_SubPlaceAnimatedRecycler extends Adapter_AnimatedRecycler<ListItems, RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;

    public static final int TYPE_ITEM = 1;
    public Context context;

    /**
     * getItemCount, getItemViewType and onBindViewHolder read this list. items keeps the
     * constructor list and is not changed afterwards.
     */
    public ArrayList<ListItems> images;
    public ArrayList<ListItems> items;
    public View.OnClickListener listener;
    public View.OnLongClickListener longClickListener;

    public class VHHeader extends RecyclerView.ViewHolder {
        public TextView tvLocate;
        public TextView txtTitle;

        public VHHeader(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtHeader);
            tvLocate = itemView.findViewById(R.id.tvLocate);



        }
    }

    public class VHItem extends RecyclerView.ViewHolder{
        public SquareImageView ivSplash;
        public ImageView imgVideo;
        public LinearLayout llBucket;
        public RelativeLayout llSelected;
        public SquareFrameLayout frmAlbum;

        public VHItem(View itemView) {
            super(itemView);
            this.ivSplash = itemView.findViewById(R.id.ivSplash);
            this.imgVideo = itemView.findViewById(R.id.imgVideo);
            this.llSelected = itemView.findViewById(R.id.llSelected);
            this.llBucket = itemView.findViewById(R.id.llBucket);

            this.frmAlbum = itemView.findViewById(R.id.frmAlbum);

        }
    }

    public Adapter_SubPlaceAnimatedRecycler(Context context, ArrayList<ListItems> images, View.OnLongClickListener longClickListener, View.OnClickListener listener) {
        super(images);
        this.context = context;
        this.images = images;
        this.items = images;
        this.longClickListener = longClickListener;
        this.listener = listener;

    }

    public void filterNewData(ArrayList<ListItems> arrayList) {
        this.images = arrayList;
        setModels(arrayList);
    }

    public int getItemCount() {
        return this.images.size();
    }

    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // Any entry that is not a Header is treated as a ContentItem and cast as one when bound.
        return images.get(position) instanceof Header;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof VHHeader){
            Header header = (Header) images.get(i);

            VHHeader holder = (VHHeader) viewHolder;

            holder.txtTitle.setText(header.getDate());
            holder.tvLocate.setText(header.getLocation());
        }else if (viewHolder instanceof VHItem) {

            final VHItem itemHolder = (VHItem) viewHolder;

            itemHolder.llBucket.setVisibility(View.GONE);

            ContentItem details = (ContentItem) this.images.get(i);

            // Paths ending in ".mp4", in any letter case, count as video. They show the play badge
            // and load without the 200 by 200 size cap used for images.
            if (!details.getAl_imagepath().toLowerCase().endsWith(".mp4")) {


                // thumbnail(0.5f) shows a half-resolution version first while the full image
                // loads.
                Glide.with(this.context).load(details.getAl_imagepath()).thumbnail(0.5f).override(200, 200).into(itemHolder.ivSplash);

                itemHolder.imgVideo.setVisibility(View.GONE);
            }else{
                Glide.with(this.context).load(details.getAl_imagepath()).thumbnail(0.5f).into(itemHolder.ivSplash);

                itemHolder.imgVideo.setVisibility(View.VISIBLE);
            }

            if (details.isChecked()) {
                itemHolder.llSelected.setVisibility(View.VISIBLE);
            } else {
                itemHolder.llSelected.setVisibility(View.GONE);
            }

            // The click and long-click listeners read this position tag. The overlay carries the
            // same tag, so a tap on it resolves to the same item.
            itemHolder.frmAlbum.setTag(i);
            itemHolder.frmAlbum.setOnLongClickListener(this.longClickListener);
            itemHolder.frmAlbum.setOnClickListener(this.listener);

            itemHolder.llSelected.setTag(i);
            itemHolder.llSelected.setOnClickListener(this.listener);

        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        if (i == TYPE_HEADER)
            return new VHHeader(inflater.inflate(R.layout.placeadapter_time_line_header, viewGroup, false));

        return new VHItem(inflater.inflate(R.layout.placesubadapter_time_line, viewGroup, false));
    }

    // Keeps matching items together with the date header that precedes them
    public void placeFilter(ArrayList<ListItems> backup, String query) {
        // An empty query restores the full backup list.
        if (query.isEmpty()) {
            setModels(backup);
        }else {
            ArrayList<ListItems> temp = new ArrayList<>();

            Header head = null;
            Header preceding;

            for (int i = 0; i < backup.size(); i++) {

                if (backup.get(i) instanceof ContentItem) {
                    // Matching is a case-insensitive substring test on the file path only.
                    if (((ContentItem) backup.get(i)).getAl_imagepath().toLowerCase().contains(query.toLowerCase())) {
                        preceding = null;
                        // Finds the last Header before position i. The loop walks the whole list
                        // but only indices below i count, so each match costs a full pass.
                        for (int j = 0; j < backup.size(); j++) {

                            if (j < i) {
                                if (backup.get(j) instanceof Header) {
                                    preceding = (Header) backup.get(j);
                                }
                            }

                        }

                        // A header is added before the first match, and again only when its date
                        // differs from the last one added, so headers that share a date appear
                        // once. Example: for [H(Mon), a.jpg, b.jpg, H(Tue), c.jpg] and query "jpg"
                        // the result is [H(Mon), a, b, H(Tue), c]. With query "c" it is [H(Tue),
                        // c].
                        if (head == null) {
                            temp.add(preceding);
                        } else if (!head.getDate().equals(preceding.getDate())) {
                            temp.add(preceding);
                        }
                        if (preceding != null) {
                            head = preceding;
                        }
                        temp.add(backup.get(i));


                    }
                }
            }
            // Only setModels receives the result; images is left as it was.
            setModels(temp);
        }
    }
}

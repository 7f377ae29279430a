/*
 * Builds a three-column grid in which header rows span the full width and media cells take one
 * column each. On each resume it fills the grid from the static PlacesPhotoandVideo.dDatess once
 * that task's onPostExecute has run. A tap reaches open through the cell's tag, which is its
 * adapter position. open queries MediaStore into a fresh path map on every tap, so lookups use the
 * store as it is at that moment.
 */
package com.calsanix.quotes.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsanix.quotes.Adapter.Adapter_SubPlaceAnimatedRecycler;
import com.calsanix.quotes.Models.AdItem;
import com.calsanix.quotes.Models.AllImageAlbum;
import com.calsanix.quotes.Models.ContentItem;
import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.Models.ListItems;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.AppUtils;
import com.calsanix.quotes.Utils.PlacesPhotoandVideo;
import com.calsanix.quotes.Widget.CustomGridlayoutManager;
import com.calsanix.quotes.vplayer.ActivityPlayer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Timeline screen: photos and videos under their date headers, from PlacesPhotoandVideo, reloaded
 * on every resume. A photo opens in the viewer over all the timeline's items, a video in the player.
 */
public class Frag_TimeLine extends Fragment {
    /**
     * Column count of the grid, and also the span a header takes, so each header fills a whole
     * row.
     */
    public static final int SPAN = 3;
    public RecyclerView rvTimeLine;
    public Adapter_SubPlaceAnimatedRecycler adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.superfragment_timeline, container, false);
        rvTimeLine = view.findViewById(R.id.rvTimeLine);
        // The list starts empty and is replaced in onResume. The listener casts the clicked view's
        // tag to Integer and treats it as a position in adapter.images.
        adapter = new Adapter_SubPlaceAnimatedRecycler(getActivity(), new ArrayList<ListItems>(), null, new View.OnClickListener() {
            public void onClick(View v) {
                open((Integer) v.getTag());
            }
        });
        CustomGridlayoutManager manager = new CustomGridlayoutManager(getActivity(), SPAN);
        // With SPAN 3, a header returns 3 and starts a new row, so a date with four items takes
        // one header row plus two item rows (3 + 1).
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == Adapter_SubPlaceAnimatedRecycler.TYPE_HEADER ? SPAN : 1;
            }
        });
        rvTimeLine.setLayoutManager(manager);
        rvTimeLine.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        new PlacesPhotoandVideo(getActivity()) {
            @Override
            public void onPostExecute(Void aVoid) {
                // The base onPostExecute runs first, so dDatess already holds the fresh load when
                // it is copied below.
                super.onPostExecute(aVoid);
                // The adapter binds only headers and media rows, so the ad slot is left out.
                ArrayList<ListItems> list = new ArrayList<>();
                for (ListItems item : PlacesPhotoandVideo.dDatess) {
                    if (!(item instanceof AdItem)) {
                        list.add(item);
                    }
                }
                adapter.filterNewData(list);
            }
        }.execute();
    }

    /**
     * Looks up the tapped row by path in the fresh map. Type 3 (video, as AppUtils.mediaList sets
     * it) goes to the player by file path; every other type opens the image viewer.
     */
    public void open(int position) {
        HashMap<String, CustomMedia> media = AppUtils.mediaByPath(getActivity());
        CustomMedia tapped = media.get(adapter.images.get(position).getAl_imagepath());
        if (tapped.getMediaType() == 3) {
            Intent intent = new Intent(getActivity(), ActivityPlayer.class);
            intent.putExtra("video_path", tapped.getMediaPath());
            intent.putExtra("is_uri", false);
            startActivity(intent);
            return;
        }
        // The viewer list holds only ContentItem rows and skips headers, so the start index is
        // remapped. For example, with [header, A, B, header, C] and position 4, items is [A, B, C]
        // and start is 2.
        ArrayList<AllImageAlbum> items = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < adapter.images.size(); i++) {
            if (adapter.images.get(i) instanceof ContentItem) {
                if (i == position) {
                    start = items.size();
                }
                items.add(AppUtils.viewerItem(media.get(adapter.images.get(i).getAl_imagepath())));
            }
        }
        AppUtils.openViewer(getActivity(), items, start);
    }
}

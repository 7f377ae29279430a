/*
 * Shows video folders in a RecyclerView as a two-column grid or a vertical list, chosen by the
 * stored video view type. View creation empties two shared Constants lists and refills them
 * synchronously through AppUtils, video data first and then video albums, before loadData builds
 * the adapter. After that, every onResume, every swipe and every sort choice runs FetchAlbumData.
 * That task reads the videos on a background thread, then on the main thread refills the lists,
 * rebuilds the albums and the adapter, and stops the spinners. Unlike the album screen, sorting
 * here goes through that full reload rather than redrawing the existing adapter.
 */
package com.calsanix.quotes.Fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.calsanix.quotes.Adapter.Adapter_VideoAlbum;
import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.AppUtils;
import com.calsanix.quotes.Utils.Constants;
import com.calsanix.quotes.Utils.SharedPref;
import com.calsanix.quotes.Widget.CustomGridlayoutManager;

import java.util.ArrayList;

/**
 * Video folder screen; like the album screen it shows a grid or a vertical list by the stored
 * video view type.
 */
public class Frag_VideoFolder extends Fragment {


    public DotProgressBar progress;
    /**
     * Optional activity for the adapter; it is null when the no-argument constructor was used.
     */
    public Activity activity;
    public RecyclerView dGridView;
    /**
     * Static and shared across instances; every loadData call replaces it.
     */
    public static Adapter_VideoAlbum dAdapterNew;
    public SwipeRefreshLayout swipeTime;

    public LinearLayout llSort;

    public ImageView ivViewtype;
    public TextView tvSort;

    /**
     * The activity passed here is what the adapter receives; a framework re-creation of this
     * fragment uses the no-argument constructor, and the adapter then gets getActivity().
     */
    public Frag_VideoFolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Leaves activity null, so loadData falls back to getActivity().
     */
    public Frag_VideoFolder() {
    }

    /**
     * Grid mode (0) for a stored "gridVideo", list mode (1) otherwise, with the icon of the other one.
     */
    public void loadData() {
        // There is no try/catch or null check here, so any exception reaches the caller, and the
        // views must already be bound by onCreateView.
        boolean grid = SharedPref.getViewtypeVideo(getContext()).equals("gridVideo");
        dGridView.setLayoutManager(grid ? new CustomGridlayoutManager(getContext(), 2)
                : new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ivViewtype.setImageResource(grid ? R.drawable.icon_list : R.drawable.icon_grid);
        // The activity from the constructor wins over getActivity(); a new adapter is built on
        // every call rather than reusing dAdapterNew.
        dAdapterNew = new Adapter_VideoAlbum(activity == null ? getActivity() : activity, grid ? 0 : 1);
        dGridView.setAdapter(dAdapterNew);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * RequiresApi(M) only marks the method for lint; it does not stop calls on older releases.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.superfragment_album2, container, false);

        dGridView = view.findViewById(R.id.gvAlbum);
        dGridView.setNestedScrollingEnabled(true);


        llSort = view.findViewById(R.id.llSort);
        ivViewtype = view.findViewById(R.id.ivViewtype);


        progress = view.findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        swipeTime = view.findViewById(R.id.swipeAlbum);
        swipeTime.setEnabled(true);

        swipeTime.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull needs a new task, because an AsyncTask instance can run only once.
                new FetchAlbumData().execute();

            }
        });


        // These static lists are emptied before the synchronous refill: video data first, then
        // video albums, with loadData after both.
        Constants.VIDEO_ALBUM_LIST.clear();
        Constants.VideoList.clear();
        AppUtils.fetchVideoData(getActivity());

        AppUtils.fetchVideoAlbum(getActivity());

        loadData();


        // The load above runs synchronously, so the spinner made visible earlier in this method is
        // already hidden here.
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);

        }

        if (swipeTime.isRefreshing()) {
            swipeTime.setRefreshing(false);
        }


        tvSort = view.findViewById(R.id.tvSort);

        // A stored sort matching none of the four keeps the label from the layout.
        String sortType = SharedPref.getVideoAlbumSort(getContext());

        if (sortType.equals(SharedPref.NAME_ASC)) {
            tvSort.setText("By Name ASC");
        } else if (sortType.equals(SharedPref.NAME_DESC)) {
            tvSort.setText("By Name DESC");
        } else if (sortType.equals(SharedPref.SIZE_ASC)) {
            tvSort.setText("By Size ASC");
        } else if (sortType.equals(SharedPref.SIZE_DESC)) {
            tvSort.setText("By Size DESC");
        }

        view.findViewById(R.id.ivSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(getActivity(), view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_sort, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Every choice stores the new order and updates the label. It then turns
                        // the swipe spinner on and starts a full reload, whose onPostExecute turns
                        // the spinner off again. No adapter is redrawn here directly.
                        switch (item.getItemId()) {
                            case R.id.nameAsc:
                                SharedPref.setVideoAlbumSort(getContext(), SharedPref.NAME_ASC);
                                tvSort.setText("By Name ASC");
                                swipeTime.setRefreshing(true);
                                new FetchAlbumData().execute();
                                break;
                            case R.id.nameDes:
                                tvSort.setText("By Name DESC");
                                SharedPref.setVideoAlbumSort(getContext(), SharedPref.NAME_DESC);
                                AppUtils.sortVideoAlbum(getContext());
                                swipeTime.setRefreshing(true);
                                new FetchAlbumData().execute();
                                break;
                            case R.id.sizeAsc:
                                SharedPref.setVideoAlbumSort(getContext(), SharedPref.SIZE_ASC);
                                AppUtils.sortVideoAlbum(getContext());
                                tvSort.setText("By Size ASC");
                                swipeTime.setRefreshing(true);
                                new FetchAlbumData().execute();
                                break;
                            case R.id.sizeDesc:
                                SharedPref.setVideoAlbumSort(getContext(), SharedPref.SIZE_DESC);
                                AppUtils.sortVideoAlbum(getContext());
                                tvSort.setText("By Size DESC");
                                swipeTime.setRefreshing(true);
                                new FetchAlbumData().execute();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        ivViewtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (getActivity() != null) {
                        // Toggles the stored video view type between "gridVideo" and "listVideo".
                        if (SharedPref.getViewtypeVideo(getActivity()).equals("gridVideo")) {
                            SharedPref.setViewtypeVideo(getActivity(), "listVideo");
                        } else {
                            SharedPref.setViewtypeVideo(getActivity(), "gridVideo");
                        }
                        // Rebuilds at once with the new type; nothing is reloaded.
                        loadData();
                    }
                } catch (Exception ignored) {

                }
            }
        });



        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reloads on every resume, including the first one right after onCreateView, so the
        // synchronous load there is followed by a background one.
        new FetchAlbumData().execute();

    }


    public class FetchAlbumData extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null when the read throws; onPostExecute then keeps the current lists.
         */
        private ArrayList<CustomMedia> videos;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Private, so only Frag_VideoFolder creates tasks: from onResume, the swipe and the sort
         * menu.
         */
        private FetchAlbumData() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Only read here; the shared lists that the adapter reads change in onPostExecute.
                videos = AppUtils.mediaList(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // When there is a result, both lists are emptied, the videos go into VIDEO_ALBUM_LIST,
            // and fetchVideoAlbum rebuilds the albums.
            if (videos != null) {
                Constants.VIDEO_ALBUM_LIST.clear();
                Constants.VideoList.clear();
                Constants.VIDEO_ALBUM_LIST.addAll(videos);
                AppUtils.fetchVideoAlbum(getActivity());
            }
            // Runs with or without a result, so the adapter is rebuilt and both spinners end even
            // when the read failed.
            loadData();



            if (progress.getVisibility() == View.VISIBLE) {
                progress.setVisibility(View.GONE);

            }
            // Turns off the spinner that a pull or a sort choice started.
            if (swipeTime.isRefreshing()) {
                swipeTime.setRefreshing(false);
            }
        }
    }

}

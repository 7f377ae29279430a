/*
 * Shows the device's photo albums in a RecyclerView as a two-column grid or a vertical list,
 * chosen by the view type stored in SharedPref. On view creation it empties three shared Constants
 * lists and refills them synchronously through AppUtils, photo data first and then albums, before
 * loadData builds the adapter. A swipe-to-refresh runs FetchAlbumData, which reads the photos on a
 * background thread and then repeats the refill and rebuild on the main thread. The sort popup
 * stores the chosen order, re-sorts through AppUtils and redraws the current adapter, while the
 * view-type icon flips the stored type and rebuilds the adapter.
 */
package com.calsanix.quotes.Fragments;

import android.os.AsyncTask;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.calsanix.quotes.Adapter.Adapter_Album;
import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.AppUtils;
import com.calsanix.quotes.Utils.Constants;
import com.calsanix.quotes.Utils.SharedPref;
import com.calsanix.quotes.Widget.CustomGridlayoutManager;
import com.calsanix.quotes.Widget.CustomLinearlayoutManager;

import java.util.ArrayList;

public class Frag_Album extends Fragment {
    /**
     * Dot spinner for the first load; hidden by loadData and hidden again by
     * FetchAlbumData.onPostExecute.
     */
    public DotProgressBar progress;
    public RecyclerView albumGrid;
    /**
     * Static, so it outlives any one fragment instance; loadData replaces it on every call, and
     * the sort handlers redraw whichever adapter was built last.
     */
    public static Adapter_Album adapterNew;

    /**
     * Swipe container whose pull gesture starts FetchAlbumData; its spinner is stopped in
     * onPostExecute.
     */
    public SwipeRefreshLayout swipeTime;

    public LinearLayout llSort;
    public ImageView ivViewtype;
    public TextView tvSort;

    /**
     * Rebuilds the layout manager and adapter for the stored view type. "grid" gives a two-column
     * grid, adapter mode 0 and the list icon (the type to switch to); "list" gives a vertical
     * list, mode 1 and the grid icon. Any other stored value leaves the current manager and
     * adapter in place. Any exception is swallowed, and the spinner hide after it is then skipped.
     */
    public void loadData() {
        try {
            // Without an attached activity no adapter is built, but the spinner is still hidden
            // below.
            if (getActivity() != null) {
                if (SharedPref.getViewtype(getActivity()).equals("grid")) {
                    albumGrid.setLayoutManager(new CustomGridlayoutManager(getActivity(), 2));
                    ivViewtype.setImageResource(R.drawable.icon_list);
                    adapterNew = new Adapter_Album(getActivity(), 0);
                    albumGrid.setAdapter(adapterNew);
                } else if (SharedPref.getViewtype(getContext()).equals("list")) {
                    albumGrid.setLayoutManager(new CustomLinearlayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    ivViewtype.setImageResource(R.drawable.icon_grid);
                    adapterNew = new Adapter_Album(getActivity(), 1);
                    albumGrid.setAdapter(adapterNew);
                }
            }
            // Hiding only when visible makes repeat calls from the toggle and from a refresh
            // harmless for the spinner.
            if (progress.getVisibility() == View.VISIBLE) {
                progress.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.superfragment_album, container, false);

        albumGrid = view.findViewById(R.id.gvAlbum);
        albumGrid.setNestedScrollingEnabled(true);

        llSort = view.findViewById(R.id.llSort);
        ivViewtype = view.findViewById(R.id.ivViewtype);

        progress = view.findViewById(R.id.progress);
        // Shown here and hidden again by the loadData call further down this method, unless
        // loadData throws before it reaches the hide.
        progress.setVisibility(View.VISIBLE);

        swipeTime = view.findViewById(R.id.swipeAlbum);

        // Each pull runs a fresh FetchAlbumData, because an AsyncTask instance can be executed
        // only once.
        swipeTime.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new FetchAlbumData().execute();

            }
        });


        // Emptied first because these Constants lists are static and keep their contents between
        // fragment instances; the photo fetch then runs before the album fetch, and loadData runs
        // only after both.
        Constants.PHOTO_ARRAY_LIST.clear();
        Constants.PHOTO_LIST.clear();
        Constants.albumListNew.clear();
        AppUtils.fetchPhotoData(getActivity());
        AppUtils.fetchAlbum(getActivity());


        loadData();

        tvSort = view.findViewById(R.id.tvSort);

        // Maps the stored sort to its label; a value matching none of the four leaves the label
        // text from the layout.
        String sortType = SharedPref.getSort(getContext());

        if (sortType.equals(SharedPref.NAME_ASC)) {
            tvSort.setText("By Name ASC");
        } else if (sortType.equals(SharedPref.NAME_DESC)) {
            tvSort.setText("By Name DESC");
        } else if (sortType.equals(SharedPref.SIZE_ASC)) {
            tvSort.setText("By Size ASC");
        } else if (sortType.equals(SharedPref.SIZE_DESC)) {
            tvSort.setText("By Size DESC");
        }

        // A new popup is inflated from menu_sort on each tap and anchored to the sort icon.
        view.findViewById(R.id.ivSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(getActivity(), view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_sort, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each case stores the chosen order, re-sorts through AppUtils.sortAlbum
                        // and updates the label. It then notifies and re-attaches the current
                        // adapter so every visible row is bound again. Item ids outside these four
                        // change nothing but are still reported as handled.
                        switch (item.getItemId()) {
                            case R.id.nameAsc:
                                SharedPref.setSort(getContext(), SharedPref.NAME_ASC);
                                AppUtils.sortAlbum(getContext());
                                tvSort.setText("By Name ASC");
                                adapterNew.notifyDataSetChanged();
                                albumGrid.setAdapter(adapterNew);
                                break;
                            case R.id.nameDes:
                                tvSort.setText("By Name DESC");
                                SharedPref.setSort(getContext(), SharedPref.NAME_DESC);
                                AppUtils.sortAlbum(getContext());
                                adapterNew.notifyDataSetChanged();
                                albumGrid.setAdapter(adapterNew);
                                break;
                            case R.id.sizeAsc:
                                SharedPref.setSort(getContext(), SharedPref.SIZE_ASC);
                                AppUtils.sortAlbum(getContext());
                                tvSort.setText("By Size ASC");
                                adapterNew.notifyDataSetChanged();
                                albumGrid.setAdapter(adapterNew);
                                break;
                            case R.id.sizeDesc:
                                SharedPref.setSort(getContext(), SharedPref.SIZE_DESC);
                                AppUtils.sortAlbum(getContext());
                                tvSort.setText("By Size DESC");
                                adapterNew.notifyDataSetChanged();
                                albumGrid.setAdapter(adapterNew);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // Flips the stored type: "grid" becomes "list", and any other value, "list" included,
        // becomes "grid". loadData then rebuilds the adapter for the new type.
        ivViewtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (getActivity() != null) {
                        if (SharedPref.getViewtype(getActivity()).equals("grid")) {
                            SharedPref.setViewtype(getActivity(), "list");
                        } else {
                            SharedPref.setViewtype(getActivity(), "grid");
                        }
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
    }

    /**
     * Refresh task: reads the photos off the main thread, then refills the shared lists, rebuilds
     * the adapter and stops both spinners on the main thread.
     */
    public class FetchAlbumData extends AsyncTask<Void, Void, Void> {
        /**
         * Photos read in doInBackground; this stays null when the read throws, and onPostExecute
         * then keeps the current lists.
         */
        private ArrayList<CustomMedia> photos;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Private, so tasks are created only inside Frag_Album, by the swipe listener.
         */
        private FetchAlbumData() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Only read here; the shared lists that the adapter reads change in onPostExecute.
                photos = AppUtils.mediaList(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);



            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // When there is a result, the three shared lists are emptied, the photos go into
            // PHOTO_ARRAY_LIST, and fetchAlbum rebuilds the albums.
            if (photos != null) {
                Constants.PHOTO_ARRAY_LIST.clear();
                Constants.PHOTO_LIST.clear();
                Constants.albumListNew.clear();
                Constants.PHOTO_ARRAY_LIST.addAll(photos);
                AppUtils.fetchAlbum(getActivity());
            }

            // Runs with or without a result, so a failed read still rebuilds the adapter and ends
            // both spinners.
            loadData();

            // Repeats loadData's hide, which is skipped when loadData throws.
            if (progress.getVisibility() == View.VISIBLE) {
                progress.setVisibility(View.GONE);

            }

            // Ends the pull-to-refresh animation that started this task.
            if (swipeTime.isRefreshing()) {
                swipeTime.setRefreshing(false);
            }

        }
    }
}

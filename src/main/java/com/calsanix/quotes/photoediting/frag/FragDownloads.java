/*
 * Hosts a tab strip and pager for downloads. Only one page is built, a FragVideoDownloading titled
 * with the "downloading" string. The starting page comes from the host activity's intent extra
 * "CURREUNT_ITEM". When that value asks for a page but there are no downloading entries, the pager
 * falls back to page 0, and if the intent carried a completed DownloadEntry, its file is opened in
 * VideoLocalPlayAct. While resumed, the fragment binds to DownloadService and keeps the bound
 * service in a static field. newInstance writes from_search and the back listener into static
 * fields that onCreateView reads, so they are shared by every instance and must be set before the
 * view is created.
 */
package com.calsanix.quotes.photoediting.frag;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.act.VideoLocalPlayAct;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadConfig;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadManager;
import com.calsanix.quotes.photoediting.hd_video.downloader.core.DownloadService;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.utils.DeviceInfoUtils;
import com.calsanix.quotes.photoediting.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * use the {@link FragDownloads#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragDownloads extends Fragment implements View.OnClickListener {


    /**
     * Filled in onCreateView from DeviceInfoUtils.
     */
    public int versionCode;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public static Context context;
    public static DownloadService mService;
    /**
     * Writes static fields, so the most recent call decides from_search and the listener for every
     * instance.
     */
    public static FragDownloads newInstance(boolean from_search, onbacklistner onbacklistner) {
        FragDownloads.from_search = from_search;
        FragDownloads.listner = onbacklistner;
        FragDownloads fragment = new FragDownloads();
        return fragment;
    }
    public static boolean from_search;
    public static onbacklistner listner;

    public String mParam1;
    public String mParam2;

    public OnFragmentInteractionListener mListener;
    /**
     * Casts the binder to DownloadService.MyBinder to reach the service. A disconnect leaves
     * mService holding the last service it got.
     */
    public ServiceConnection connection = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((DownloadService.MyBinder) service).getService();
            LogUtils.i("service===" + service.toString());
        }
    };

    @SuppressLint("WrongConstant")
    private void bindService() {
        Intent intent = new Intent(getActivity(), DownloadService.class);
        // bound records whether bindService succeeded; BIND_AUTO_CREATE starts the service if it
        // is not running.
        bound = getActivity().bindService(intent, connection, getActivity().BIND_AUTO_CREATE);
    }
    public List<DownloadEntry> entries;
    public int currnetItem = 0;
    public boolean bound;

    /**
     * Unbinds what onResume bound, whether or not the connection has arrived yet.
     */
    private void unbindPlayService() {
        if (bound) {
            getActivity().unbindService(connection);
        }
    }

    public FragDownloads() {
        // Required empty public constructor
    }

    public interface onbacklistner {
        public void onback();
    }


    public int getCurrnetItem() {
        return currnetItem;
    }

    /**
     * Sets only from_search and leaves listner as an earlier call set it.
     */
    public static FragDownloads newInstance(boolean from_search) {
        FragDownloads.from_search = from_search;
        FragDownloads fragment = new FragDownloads();
        return fragment;
    }

    public DownloadService getmService() {
        return mService;
    }

    /**
     * Needs viewPager, which exists only after onCreateView has run.
     */
    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Both arrays are replaced in onCreateView.
     */
    public Fragment[] fragments = new Fragment[4];
    public String[] titles = new String[4];

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener is set only when the host implements the interface, and onDetach clears it;
        // onButtonPressed does nothing otherwise.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to page 0 when the intent has no such extra.
        currnetItem = getActivity().getIntent().getIntExtra("CURREUNT_ITEM", 0);


        currnetItem = getActivity().getIntent().getIntExtra("CURREUNT_ITEM", 0);
        // viewPager is still null here for a fresh instance, because onCreate runs before
        // onCreateView. So only the player launch can take effect. For example, with CURREUNT_ITEM
        // 2, no downloading entries and a completed ENTRY, the player opens on that file.
        if (currnetItem == 2) {
            entries = DownloadManager.getInstance(getActivity()).queryAllDownloadingEntries();
            if (entries == null || entries.size() <= 0) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }

                DownloadEntry downloadEntry = (DownloadEntry) getActivity().getIntent().getSerializableExtra("ENTRY");
                if (downloadEntry != null && downloadEntry.status == DownloadEntry.DownloadStatus.completed) {
                    File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.name);
                    if (currnetItem == 2) {
                        Intent intent = new Intent(getContext(), VideoLocalPlayAct.class);
                        intent.putExtra("URL", file.getAbsolutePath());
                        startActivity(intent);
                    }
                    return;
                }
            }
        }
        DownloadEntry downloadEntry = (DownloadEntry) getActivity().getIntent().getSerializableExtra("ENTRY");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinding on pause and rebinding on resume keeps the service connection only while the
        // fragment is in the foreground.
        unbindPlayService();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.d_frag_downloadded_, container, false);
        versionCode = DeviceInfoUtils.getVersionCode(getContext());
        fragments = new Fragment[4];
        titles = new String[4];
        // titles holds one entry, so the adapter reports 1 page and only fragments[0] is used; the
        // other slots stay null.
        titles = new String[]{

                getResources().getString(R.string.downloading),

        };
        Environment.getExternalStorageDirectory().toString();
        String path = "/" + getResources().getString(R.string.app_name) + "wp";
        fragments[0] = new FragVideoDownloading();

        // The top menu with its back button appears only when the fragment was created from
        // search.
        if (from_search) {
            rootView.findViewById(R.id.top_menu).setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the static listener set through newInstance.
                listner.onback();
            }
        });
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.viewPager = rootView.findViewById(R.id.viewPager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);


        // For page 1 with no downloading entries, the pager goes to page 0, the player may open
        // for a completed ENTRY, and the method returns early, skipping
        // setCurrentItem(currnetItem).
        if (currnetItem == 1) {
            entries = DownloadManager.getInstance(getActivity()).queryAllDownloadingEntries();

            if (entries == null || entries.size() <= 0) {
                viewPager.setCurrentItem(0);
                DownloadEntry downloadEntry = (DownloadEntry) getActivity().getIntent().getSerializableExtra("ENTRY");
                if (downloadEntry != null && downloadEntry.status == DownloadEntry.DownloadStatus.completed) {
                    File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.name);

                    if (currnetItem == 1) {
                        Intent intent = new Intent(getContext(), VideoLocalPlayAct.class);
                        intent.putExtra("URL", file.getAbsolutePath());
                        startActivity(intent);
                    }
                }

                LogUtils.i("Vitime2===" + System.currentTimeMillis());
                return rootView;

            }
        }
        // ViewPager clamps an index past the last page, so with one page any requested value lands
        // on page 0.
        viewPager.setCurrentItem(currnetItem);
        DownloadEntry downloadEntry = (DownloadEntry) getActivity().getIntent().getSerializableExtra("ENTRY");
        LogUtils.i("Vitime2===" + System.currentTimeMillis());


        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public class PageAdapter extends FragmentPagerAdapter {
        public Fragment[] fragments;
        public String[] titles;

        public PageAdapter(FragmentManager fragmentManager, String[] titles, Fragment[] fragments) {
            super(fragmentManager);
            this.titles = titles;
            this.fragments = fragments;
        }

        /**
         * The count comes from titles, so every title needs a matching fragment slot.
         */
        public int getCount() {
            return this.titles.length;
        }

        public Fragment getItem(int position) {
            return this.fragments[position];
        }

        /**
         * The modulo keeps the index within titles, and the title is shown upper-cased.
         */
        public CharSequence getPageTitle(int position) {
            return this.titles[position % this.titles.length].toUpperCase();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}

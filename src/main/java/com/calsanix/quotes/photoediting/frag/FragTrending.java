/*
 * Shows a single-column list of trending Dailymotion videos and lets the user share a video or
 * pick a download format for it. The view either reuses the list cached in the AVD singleton or
 * fetches up to 100 trending videos through Retrofit and RxJava. Before caching a fetched list, it
 * merges in the favorite and watch-later flags stored in the local video DAO, then builds the
 * adapter. An item tap resolves download links through DailymotionService, and showDownloadSheet
 * turns them into a DownloadDialog whose Download callback queues a DownloadEntry with the
 * DownloadManager. A static handler and the visibility hint both pause the adapter's current
 * player, and hostContext, set on attach and cleared on detach, backs getContext for all of these
 * steps.
 */
package com.calsanix.quotes.photoediting.frag;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.AppConfig;
import com.calsanix.quotes.photoediting.Database_video.DmVideoDao;
import com.calsanix.quotes.photoediting.MyApplication;
import com.calsanix.quotes.photoediting.adp.All_video_adp;
import com.calsanix.quotes.photoediting.app_inteface.CustomItemClickListener;
import com.calsanix.quotes.photoediting.app_inteface.DailymotionApiInterface;
import com.calsanix.quotes.photoediting.bean.UrlInformation;
import com.calsanix.quotes.photoediting.bean.VideoInformation;
import com.calsanix.quotes.photoediting.database.SharedPref;
import com.calsanix.quotes.photoediting.dialog.DownloadDialog;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadConfig;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadManager;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.service.DailymotionService;
import com.calsanix.quotes.photoediting.utils.AVD;
import com.calsanix.quotes.photoediting.utils.dailymotion.DmVideo;
import com.calsanix.quotes.photoediting.utils.dailymotion.VideosList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragTrending extends Fragment {


    public RecyclerView recyclerView;
    public All_video_adp mAdapter;
    public TextView pleaseText;
    public ProgressBar progressBar;
    public SharedPref sharedPref;
    /**
     * Static, so any code holding it can post a message with what 1 to pause the current player.
     * It is recreated in each onCreateView and set to null in onDestroyView, so senders must check
     * it for null.
     */
    public static Handler handler1;

    public DmVideoDao videoDao;
    /**
     * Trending videos copied from the AVD cache, with null rows inserted by setAdapter; the click
     * and share callbacks index this list by adapter position.
     */
    public LinkedList<DmVideo> videoList;
    public DailymotionApiInterface apiInterface;
    public View rootView;
    public Context hostContext;
    public static final String TAG = "Home_videoo";
    public TextView messageText;
    /**
     * Only its length is used here, as the wrap-around bound for the query index that checkIndex
     * rotates.
     */
    public static final String[] DM_QUERY_LIST = {"getFeaturedVideos", "getTrendingVideos", "getVideos"};
    public VideoInformation videoInfo;
    /**
     * Held so onDestroyView can dispose the request and stop its callbacks from touching views
     * that no longer exist.
     */
    public Disposable trendingRequest;

    public FragTrending() {
        // Required empty public constructor
    }

    public static FragTrending newInstance() {

        return new FragTrending();
    }

    private void showToast(String myText) {
        try {
            if(getContext() != null)
                Toast.makeText(getContext(), myText, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for getContext, which returns this field; onCreateView later replaces it with the
        // host activity.
        hostContext = context;
        MyApplication application = (MyApplication) context.getApplicationContext();
        sharedPref = application.getAppComponent().getSharedPref();
        videoDao = application.getAppComponent().getDmVideoDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.d_frag_home, container, false);

        initView();
        hostContext = getActivity();

        handle();
        // The list is cached in the AVD singleton, so a re-created view reuses it instead of
        // fetching again; only a null or empty cache starts a request.
        if (AVD.getINSTANCE().getTrendingList() == null || AVD.getINSTANCE().getTrendingList().size() == 0) {
            animate();
            loadTrendings();
        } else {
            setAdapter();
        }

        return rootView;
    }

    public void handle() {
        // The handler binds to the looper of the thread running onCreateView, the main thread, so
        // pauseweb runs there. Returning false also leaves the message to the handler's own
        // handleMessage.
        handler1 = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    pauseweb();
                    msg.what = 0;
                }
                return false;
            }
        });
    }


    public void animate() {
        ScaleAnimation anim = new ScaleAnimation(0.85f, 1, 0.85f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setRepeatCount(ScaleAnimation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
    }


    private void loadTrendings() {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.API_BASE_URL) // API base url
                .addConverterFactory(GsonConverterFactory.create()) // Json Convertion Library
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        apiInterface = retrofit.create(DailymotionApiInterface.class);

        HashMap<String, String> params = new HashMap<>();
        params.put("fields", "channel,country,created_time,duration,id,language,likes_total,thumbnail_480_url,title,views_total");
        params.put("sort", "trending");
        params.put("page", "1");
        params.put("limit", "100");
        // Asks for the first page of at most 100 videos sorted as trending, with only the listed
        // fields filled in.
        trendingRequest = apiInterface.getVideos(params).map(new Function<VideosList, List<DmVideo>>() {
            @Override
            public List<DmVideo> apply(final VideosList videosList) throws Exception {
                List<DmVideo> videos = videosList.getVideosList();
                for (DmVideo video : videos) {
                    // A stored video with the same id passes on its favorite and watch-later
                    // flags; videos not in the DAO keep what the response gave. This lookup runs
                    // on the io thread.
                    DmVideo oldDmVideo = videoDao.getDmVideo(video.getId());
                    if (oldDmVideo != null) {
                        video.setFavorite(oldDmVideo.favorite);
                        video.setWatchLater(oldDmVideo.watchLater);
                    }
                }

                return videos;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<List<DmVideo>>() {
            @Override
            public void onSuccess(final List<DmVideo> videosList) {

                // Delivered on the main thread through observeOn, so views can be touched here.
                // The copy is cached in AVD first because setAdapter reads from the cache.
                AVD.getINSTANCE().setTrendingList(new ArrayList<>(videosList));
                setAdapter();
                // The shared query index advances only after a successful load.
                checkIndex();
                Log.e("Dailymotion", "List Size: " + AVD.getINSTANCE().getTrendingList().size());
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner and prompt are hidden and the message view shows the
                // error text. The cache stays empty, so the next onCreateView tries again.
                progressBar.setVisibility(View.GONE);
                pleaseText.setVisibility(View.GONE);
                messageText.setText("Failed to load videos");
            }
        });
    }

    public void checkIndex() {

        // With three query names, a stored 0 becomes 1, 1 becomes 2, and 2 wraps to 0; a missing
        // key reads as 0.
        int index = sharedPref.getSpInt("key_dm_query_index", 0);
        int nextIndex = index + 1;
        if (nextIndex >= DM_QUERY_LIST.length) {
            nextIndex = 0;
        }
        sharedPref.setSpInt("key_dm_query_index", nextIndex);
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);

        progressBar = rootView.findViewById(R.id.iv_wait);
        pleaseText = rootView.findViewById(R.id.please);
        messageText = rootView.findViewById(R.id.msg);


    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the cached list was used and no request was made.
        if (trendingRequest != null) {
            trendingRequest.dispose();
        }
        // Clears the static handler so messages no longer reach this fragment's adapter once its
        // view is gone.
        handler1 = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on getContext returns null; showToast and the download success callback both
        // check for that.
        hostContext = null;
    }




    @SuppressLint("WrongConstant")
    public void setAdapter() {

        videoList = new LinkedList<>();
        // Expects the AVD cache to be filled; both callers reach this only after the onCreateView
        // check or a successful load.
        videoList.addAll(AVD.getINSTANCE().getTrendingList());
        // every fifth slot is left empty
        for (int i = 5; i < videoList.size(); i += 5) {
            videoList.add(i, null);

        }


        // Hides the loading views for both the cached and the freshly fetched case.
        progressBar.setVisibility(View.GONE);
        pleaseText.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        mAdapter = new All_video_adp(getContext(), videoList
                , new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only a call with a null view starts the download lookup, using the watch URL
                // built from the video's id.
                if (v == null) {
                    getVideosList("https://www.dailymotion.com/video/" + videoList.get(position).getId());
                }
            }

            @Override
            public void onShareClick(View v, int position) {


                final String appPackageName = "com.example.sample.dailymotion_vimeodownloader";
                String strAppLink = "";
                strAppLink = " \n\n Download From: \n  https://play.google.com/store/apps/details?id=" + appPackageName;

                // The share text is the video's watch URL followed by the store link, and the
                // subject is the video title.
                String shareBody = "Watch video: \n  https://www.dailymotion.com/video/" + videoList.get(position).getId() + strAppLink;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, videoList.get(position).getTitle());
                startActivity(shareIntent);            }
        }, null);

        recyclerView.setAdapter(mAdapter);
        // A span count of 1 lays the rows out in a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden, the adapter's current player, if any, is paused so playback
        // does not continue off screen.
        if (!isVisibleToUser) {
            if (null != mAdapter) {
                PlayerWebView currentPlayer = mAdapter.getmCurrentPlayer();
                if (null != currentPlayer) {
                    currentPlayer.pause();
                }
            }
        }
    }

    /**
     * Returns the stored host context, not the framework value. It is cleared when the fragment
     * detaches.
     */
    @Override
    public Context getContext() {
        return hostContext;
    }

    /**
     * Same pause as in setUserVisibleHint, reached through a message with what 1 on handler1.
     */
    public void pauseweb() {
        if (null != mAdapter) {
            PlayerWebView currentPlayer = mAdapter.getmCurrentPlayer();
            if (null != currentPlayer) {
                currentPlayer.pause();
            }
        }
    }

    public void getVideosList(String url) {
        // onSuccess shows the sheet only while a context is still attached; onFailure does
        // nothing, so the screen stays unchanged when the lookup fails.
        final DailymotionService.CompleteListener completeListener = new DailymotionService.CompleteListener() {
            @Override
            public void onSuccess(HashMap<String, String> downloadLinks, String url, String title) {
                if (getContext() != null) {
                    showDownloadSheet(downloadLinks, url, title);
                }

            }

            @Override
            public void onFailure() {

            }
        };

        // The service receives the watch URL and reports the format-to-link map, URL and title
        // through completeListener.
        new DailymotionService(getContext(), url, false, completeListener).execute();
    }



    public void showDownloadSheet(HashMap<String, String> downloadLinks, String videoUrl, String title) {



        Log.e("kkkkkkkkk", "showDownloadSheet......" + videoUrl);

        videoInfo = new VideoInformation();
        videoInfo.setWebsite("");
        // The default name is the current time in milliseconds plus ".mp4". DownloadDialog
        // receives it and passes the chosen name back to Download.
        videoInfo.setVideoname(System.currentTimeMillis() + ".mp4");

        ArrayList<UrlInformation> urlInfos = new ArrayList<>();
        // Each key is a format label and each value is its URL, matching the setFormat and setUrl
        // calls below.
        ArrayList<String> formats = new ArrayList<>(downloadLinks.keySet());
        ArrayList<String> urls = new ArrayList<>(downloadLinks.values());
        Log.e("kkkkkkkkkkkkk", "str4::::::hashMap::::::" + downloadLinks.size());

        // HashMap iterates keySet() and values() in the same order while the map is unchanged. So
        // index i pairs each format key with its own URL.
        for (int i = 0; i < downloadLinks.size(); i++) {
            UrlInformation urlInformation = new UrlInformation();
            urlInformation.setFormat(formats.get(i));
            urlInformation.setUrl(urls.get(i));
            Log.e("kkkkkkkkkkkkk", "str4::::::str2.get(i2)::::::" + urls.get(i));
            urlInfos.add(urlInformation);
        }
        videoInfo.setUrlInfos(urlInfos);

        DownloadDialog downloadDialog = new DownloadDialog(getContext(), videoInfo);
        downloadDialog.Myshow();

        downloadDialog.setOnclickListner(new DownloadDialog.OnclickListner() {
            @Override
            public void cancel(Dialog dialog, String videoName) {
                dialog.dismiss();
            }
            @Override
            public void Download(Dialog dialog, String url, String videoName) {
                dialog.dismiss();
                Log.e("kkkkkkkkkkkkk", "str4::::::str3::::::" + videoName);
                // Colons are removed before the name is used as the entry name and path, so
                // "clip:1" becomes "clip1".
                if (videoName.contains(":")) {
                    videoName = videoName.replaceAll(":", "");
                }
                Log.e("kkkkkkkkkkkkk", "str4::::::::::::" + videoName);
                DownloadEntry entry;
                // A lookup by name decides whether the name is already taken.
                DownloadEntry downloadEntry = DownloadManager.getInstance(getContext()).queryDownloadEntry(videoName);

                if (downloadEntry != null) {
                    // an entry with this name already exists, so prefix the current time
                    String uniqueName = System.currentTimeMillis() + "-" + videoName;
                    Log.e("kkkkkkkkkkkkk", "str4:::::::sb2:::::" + uniqueName);
                    // If "clip1" is taken, the entry is stored as the current millisecond count, a
                    // dash and "clip1". Apart from the name, both branches build the entry the
                    // same way.
                    entry = new DownloadEntry("", url, DownloadConfig.getConfig().getDownloadPath(uniqueName), uniqueName, false, false, AppConfig.VIDEO);
                } else {
                    Log.e("kkkkkkkkkkkkk", "str4:::::::22222:::::" + videoName);
                    Log.e("kkkkkkkkkkkkk", "str4:::::::str:::::" + url);
                    entry = new DownloadEntry("", url, DownloadConfig.getConfig().getDownloadPath(videoName), videoName, false, false, AppConfig.VIDEO);
                }

                // Queues the entry with the DownloadManager and confirms with a toast.
                DownloadManager.getInstance(getContext()).add(entry);
                Toast.makeText(getContext(), "Downloading...", Toast.LENGTH_SHORT).show();

            }
        });

    }


}

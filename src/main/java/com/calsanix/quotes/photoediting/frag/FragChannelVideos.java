/*
 * Shows one channel's videos in a single-column list, fetching them from the Dailymotion API
 * unless the shared AVD channel map already holds a list for that channel id. onAttach stores the
 * context and video DAO, onCreateView binds the views and installs the pause handler, and
 * onViewCreated picks the cached list or a network fetch; both paths end in setAdapter, which
 * reads the list back from the map. Item clicks without a view look up download qualities and open
 * a download dialog that queues a file with DownloadManager, while share clicks send the video
 * link as text. Loading, display, download and sharing all read the same map entry keyed by
 * getChannel().getId().
 */
package com.calsanix.quotes.photoediting.frag;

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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.calsanix.quotes.photoediting.dialog.DownloadDialog;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadConfig;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadManager;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.service.DailymotionService;
import com.calsanix.quotes.photoediting.utils.AVD;
import com.calsanix.quotes.photoediting.utils.dailymotion.DmChannel;
import com.calsanix.quotes.photoediting.utils.dailymotion.DmVideo;
import com.calsanix.quotes.photoediting.utils.dailymotion.VideosList;

import io.reactivex.android.schedulers.AndroidSchedulers;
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

public class FragChannelVideos extends Fragment {
    /**
     * Reassigned in onCreateView, so it points at the fragment whose view was created most
     * recently.
     */
    public static FragChannelVideos sInstance;
    public static final String TAG = "video_fragment_ada";
    /**
     * Stays null until setAdapter runs, which is why the pause and release paths check it first.
     */
    public All_video_adp mVideoAdapter;
    public RecyclerView mRecyclerVideosList;
    public DmVideoDao videoDao;
    public TextView messagetextview;
    public TextView pleasetextview;
    public ProgressBar waitImageview;
    public DmChannel mChannel;
    public VideoInformation videoInfo;
    /**
     * Set in onAttach and never cleared in this class; the getContext override returns it.
     */
    public Context mContext;
    /**
     * Kept so onDestroyView can dispose it, which drops a response that arrives after the view is
     * gone.
     */
    public DisposableSingleObserver<List<DmVideo>> videosRequest;

    private void getVideosList() {

        // A new Retrofit client is built on each fetch; the io scheduler given to the call adapter
        // runs the request off the main thread.
        DailymotionApiInterface service = new Retrofit.Builder()
                .baseUrl(AppConfig.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(DailymotionApiInterface.class);

        HashMap<String, String> options = new HashMap();
        options.put("fields", "channel,country,created_time,duration,id,language,likes_total,thumbnail_480_url,title,views_total");
        options.put("sort", "visited");
        // Only the first page is requested, so at most 100 videos are loaded for a channel.
        int page = 1;
        options.put("page", String.valueOf(page));
        options.put("limit", String.valueOf(100));
        // Favorite and watch-later flags come from the local database, so a fresh server list
        // doesn't wipe the user's marks. If the merge throws, the response's list passes through
        // as the server sent it.
        service.getVideosByChannel(getChannel().getId(), options).map((Function) response -> {
            // This map step runs on the io thread that emits the response, before observeOn, so
            // the DAO lookups in keepFavoriteFlags stay off the main thread.
            try {
                return keepFavoriteFlags((VideosList) response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is the same list object that keepFavoriteFlags was changing, so any flags
            // merged before the exception remain set.
            return ((VideosList) response).getVideosList();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(videosRequest = new DisposableSingleObserver<List<DmVideo>>() {
            @Override
            public void onSuccess(List<DmVideo> dmVideos) {

                String channelID = getChannel().getId();
                // The channel map is the cache that onViewCreated checks before fetching. A copy
                // is stored so later changes to dmVideos don't alter it. The trending list is
                // left alone.
                AVD.getINSTANCE().getChannelVideosMap().put(channelID, new LinkedList<DmVideo>(dmVideos));
                // setAdapter reads the copy just stored in the map, not dmVideos.
                setAdapter();
            }

            @Override
            public void onError(Throwable e) {
                // No map entry is written on failure, so the next onViewCreated for this channel
                // tries the fetch again.
                showToast("Failed! ");
            }
        });

    }

    /**
     * Changes the response's own list in place with one DAO lookup per video; videos with no
     * database row keep the server's values. For example, with 100 videos of which 3 are stored
     * locally, only those 3 get their favorite and watch-later flags replaced.
     */
    private List keepFavoriteFlags(VideosList videosList) {
        List<DmVideo> mList = videosList.getVideosList();
        for (DmVideo currentVideo : mList) {
            DmVideo dbVideo = videoDao.getDmVideo(currentVideo.getId());
            if (dbVideo != null) {
                currentVideo.setFavorite(dbVideo.favorite);
                currentVideo.setWatchLater(dbVideo.watchLater);
            }
        }
        return mList;
    }

    /**
     * The channel goes into the arguments as a Serializable, which getChannel reads back;
     * page_position is stored but this class never reads it.
     */
    public static Fragment newInstance(DmChannel channel, int pagePosition) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel", channel);
        bundle.putInt("page_position", pagePosition);
        Fragment fragment = new FragChannelVideos();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void fetchVideoQualities(String videoUrl) {
        // Passing false and a listener whose onSuccess opens the download sheet; onFailure is
        // empty, so a failed lookup shows nothing to the user.
        DailymotionService service = new DailymotionService(getContext(), videoUrl, false, new DailymotionService.CompleteListener() {
            @Override
            public void onSuccess(HashMap<String, String> downloadLinks, String videoURL, String title) {
                showDownloadSheet(downloadLinks, videoURL, title);
            }

            @Override
            public void onFailure() {

            }
        });
        service.execute();
    }

    /**
     * Reads the channel from the arguments on first call and caches it, so the fragment must be
     * built through newInstance or getArguments() returns null here.
     */
    public DmChannel getChannel() {
        if (mChannel == null) {
            mChannel = (DmChannel) getArguments().getSerializable("channel");
        }
        return mChannel;
    }

    /**
     * Overrides Fragment.getContext to return the context saved in onAttach; it is null before the
     * first attach.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Installs the shared handler on FragTrending. A message with what == 1 pauses the playing
     * video. Each new view replaces the handler, so only the latest fragment reacts.
     */
    public void handle1() {

        FragTrending.handler1 = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Log.d("kkkkkkkk", "handleMessage....." + msg.what);
                if (msg.what == 1) {
                    // The message code is reset to 0 after pausing, and returning false lets the
                    // Handler's own handleMessage run as well.
                    pauseweb1();
                    msg.what = 0;
                }

                return false;
            }
        });

    }

    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the application object to be MyApplication, whose component supplies
        // the DAO that keepFavoriteFlags uses.
        MyApplication myAppObject = (MyApplication) context.getApplicationContext();
        videoDao = myAppObject.getAppComponent().getDmVideoDao();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d_frag_videos, container, false);
        mRecyclerVideosList = view.findViewById(R.id.recyclerVideoFragment);
        messagetextview = view.findViewById(R.id.msg);
        pleasetextview = view.findViewById(R.id.please);
        waitImageview = view.findViewById(R.id.iv_wait);
        sInstance = this;
        // Installing the handler here means recreating the view also moves FragTrending.handler1
        // back to this fragment.
        handle1();
        return view;
    }

    /**
     * The adapter's current player is released so its web view stops before the fragment is
     * destroyed.
     */
    public void onDestroy() {
        if (mVideoAdapter != null) {
            PlayerWebView mCurrentPlayer = mVideoAdapter.getmCurrentPlayer();
            if (mCurrentPlayer != null) {
                mCurrentPlayer.release();
            }
        }
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here also cancels the map and onSuccess steps, so setAdapter is never called
        // on a torn-down view.
        if (videosRequest != null) {
            videosRequest.dispose();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A cached list for the channel skips the network, so switching back to a loaded channel
        // redraws without refetching.
        if (AVD.getINSTANCE().getChannelVideosMap().containsKey(getChannel().getId())) {
            setAdapter();
        } else {
            getVideosList();
        }
    }

    public void pauseweb1() {

        Log.d("kkkkkkkk", "pauseweb1,..dailymotionVideoAdapter....." + mVideoAdapter);
        if (mVideoAdapter != null) {

            Log.d("kkkkkkkk", "dailymotionVideoAdapter,......." + mVideoAdapter);
            // The player paused is the adapter class's static current player, not this adapter's
            // getmCurrentPlayer; the adapter null check only gates the call.
            PlayerWebView playerWebView = All_video_adp.currentplay;
            Log.d("kkkkkkkk", "playerWebView,......." + playerWebView);
            if (playerWebView != null) {
                Log.d("kkkkkkkk", "pauseweb1,......." + playerWebView);
                playerWebView.pause();
            }
        }

    }

    public void setAdapter() {

        // A new adapter is built each call from the map entry for this channel; a span count of 1
        // in the vertical grid gives one video per row.
        mVideoAdapter = new All_video_adp(getContext(), AVD.getINSTANCE().getChannelVideosMap().get(getChannel().getId()), new VideoActionListener(), TAG);
        mRecyclerVideosList .setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        mRecyclerVideosList .setAdapter(mVideoAdapter);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden, for example swiped away in a pager, the playing video is paused
        // but not released.
        if (!isVisibleToUser && mVideoAdapter != null) {
            PlayerWebView mCurrentPlayer = mVideoAdapter.getmCurrentPlayer();
            if (mCurrentPlayer != null) {
                mCurrentPlayer.pause();
            }
        }
    }

    public void showDownloadSheet(HashMap<String, String> downloadLinks, String videoUrl, String title) {

        videoInfo = new VideoInformation();
        videoInfo.setWebsite("");

        long time = System.currentTimeMillis();

        // The default file name is the current time in milliseconds, such as 1234567890123.mp4.
        videoInfo.setVideoname(time + ".mp4");
        ArrayList<UrlInformation> urlFilesList = new ArrayList<>();
        // Keys and values are copied from the same unchanged HashMap, so index i pairs a quality
        // with its own URL; {"720": u1, "380": u2} yields two entries, each format with its
        // matching link.
        ArrayList<String> formats = new ArrayList(downloadLinks.keySet());
        ArrayList<String> urls = new ArrayList(downloadLinks.values());
        for (int i = 0; i < downloadLinks.size(); i++) {
            UrlInformation dailymotionUrlFile = new UrlInformation();
            dailymotionUrlFile.setFormat(formats.get(i));
            dailymotionUrlFile.setUrl(urls.get(i));
            urlFilesList.add(dailymotionUrlFile);
        }
        videoInfo.setUrlInfos(urlFilesList);

        DownloadDialog downloadDialog = new DownloadDialog(mContext, videoInfo);
        downloadDialog.Myshow();

        downloadDialog.setOnclickListner(new DownloadDialog.OnclickListner() {
            public void Download(Dialog dialog, String url, String videoName) {

                dialog.dismiss();

                // Colons are dropped from the chosen name before it becomes the download path, so
                // a:b.mp4 becomes ab.mp4.
                if (videoName.contains(":")) {
                    videoName = videoName.replaceAll(":", "");
                }

                DownloadEntry entry;

                // If an entry with this name already exists, the name gets a millisecond prefix,
                // so clip.mp4 becomes 1234567890123-clip.mp4 and both downloads keep separate
                // entries and paths.
                if (DownloadManager.getInstance(mContext).queryDownloadEntry(videoName) == null) {
                    entry = new DownloadEntry("", url, DownloadConfig.getConfig().getDownloadPath(videoName), videoName,
                            false, false, AppConfig.VIDEO);
                } else {
                    videoName = System.currentTimeMillis() + "-" + videoName;
                    entry = new DownloadEntry("", url, DownloadConfig.getConfig().getDownloadPath(videoName), videoName,
                            false, false, AppConfig.VIDEO);
                }
                DownloadManager.getInstance(mContext).add(entry);
                Toast.makeText(mContext, "Downloading...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void cancel(Dialog dialog, String videoName) {
                dialog.dismiss();
            }
        });
    }

    public void showToast(String message) {
        // Any exception from building the toast is only printed, so a failed toast never
        // interrupts the calling callback.
        try {
            if (getContext() != null) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class VideoActionListener implements CustomItemClickListener {
        VideoActionListener() {
        }

        public void onItemClick(final View view, final int position) {
            // Only calls without a view start the quality lookup
            if (view != null) {
                return;
            }

            // The map and the channel's list are checked before indexing, because the click can
            // arrive before any list was stored.
            if (AVD.getINSTANCE().getChannelVideosMap() == null ||
                    AVD.getINSTANCE().getChannelVideosMap().get(getChannel().getId()) == null) {
                showToast("Please Try again!");
                return;
            }

            // The page link is built from the clicked video's id and handed to the quality lookup.
            String videoUrl = "https://www.dailymotion.com/video/" + AVD.getINSTANCE().getChannelVideosMap().get(getChannel().getId()).get(position).getId();
            fetchVideoQualities(videoUrl);
        }

        public void onShareClick(View view, int position) {

            // The same guard as the item click, with the channel also checked because the share
            // text needs its list.
            if (AVD.getINSTANCE().getChannelVideosMap() == null ||
                    getChannel() == null ||
                    AVD.getINSTANCE().getChannelVideosMap().get(getChannel().getId()) == null) {
                showToast("Please try later!");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "https://www.dailymotion.com/video/" + AVD.getINSTANCE().getChannelVideosMap().get(getChannel().getId()).get(position).getId());
            intent.setType("text/plain");
            // The subject carries the video's title while the text carries its page link, both
            // read from the same map entry by position.
            intent.putExtra(Intent.EXTRA_SUBJECT, AVD.getINSTANCE().getChannelVideosMap().get(getChannel().getId()).get(position).getTitle());
            startActivity(intent);
        }
    }
}

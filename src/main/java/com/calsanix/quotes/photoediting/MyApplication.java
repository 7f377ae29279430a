/*
 * Sets up process-wide state at start-up: screen size, heap limit, a Dagger component, OneSignal
 * push handling, the download manager, a download-complete receiver and the service that schedules
 * the daily notification. The list of completed video downloads is built on a background thread at
 * start. It is rebuilt the same way whenever the download-complete broadcast arrives, and both
 * threads hold the lock on this application object while they replace and scan the list. The
 * static instance fields expose this object, and a lazily created Volley queue takes requests.
 */
package com.calsanix.quotes.photoediting;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;
import com.calsanix.quotes.photoediting.component_di.component.AppComponent;
import com.calsanix.quotes.photoediting.component_di.component.DaggerAppComponent;
import com.calsanix.quotes.photoediting.component_di.module.AppModule;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadManager;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.utils.DeviceInfoUtils;
import com.calsanix.quotes.photoediting.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;

public class MyApplication extends MultiDexApplication {

    public static String Download_Folder_Name = "X Video Downloader";

    public AppComponent appComponent;

    public int screenWidth;
    public int screenHeight;
    public long maxMemory;
    public static boolean firstProcessMoment = true;
    public static MyApplication instance;

    /* Volley */
    public RequestQueue mRequestQueue;
    public static MyApplication mInstance;

    /* Download files */
    public DownloadManager mDownloadManager;
    /**
     * Assigned by the refresh threads while they hold the lock on this application, and null until
     * the first refresh finishes.
     */
    public ArrayList<DownloadEntry> downloadEntries;

    /**
     * Returns mInstance, which is assigned partway through onCreate, so callers before that point
     * get null.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LogUtils.init(this, "VideoDownloader", false);
        screenWidth = DeviceInfoUtils.getScreenWidth(this);
        screenHeight = DeviceInfoUtils.getScreenHeight(this);
        initMemorySize();
        initAppComponent();
        mInstance = this;
        // Verbose OneSignal logging goes to logcat, with no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // Pushes that arrive while the app is in the foreground are shown as system notifications.
        // The device also stays subscribed when the user turns notifications off.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(false).init();

        mDownloadManager = DownloadManager.getInstance(MyApplication.this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the application object keeps this start-up refresh and any refresh
                // started by downloadCompleteReceiver from interleaving their list updates.
                synchronized (MyApplication.this) {

                downloadEntries = DownloadManager.getInstance(MyApplication.this).queryAllCompletedEntriesByVideo();

                Collections.reverse(downloadEntries);

                for (int i = 0; i < downloadEntries.size(); i++) {

                    // Each queried entry is swapped for the manager's record with the same id when
                    // one exists, keeping its position. Entries without a record stay as the query
                    // returned them.
                    DownloadEntry downloadEntry = mDownloadManager.queryDownloadEntry(downloadEntries.get(i).id);
                    if (downloadEntry != null) {
                        downloadEntries.remove(i);
                        downloadEntries.add(i, downloadEntry);
                    }
                }

                for (int i = 0; i < downloadEntries.size(); i++) {

                    // Asks the media scanner to index each completed file. The empty callback
                    // means scan results are ignored.
                    MediaScannerConnection.scanFile(getContext(), new String[]{downloadEntries.get(i).path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

                }
                }
            }
        }).start();
        // Registers the receiver, then starts MyService, which schedules the daily alarm in its
        // onCreate.
        registerReceiver();
        startService(new Intent(this, com.calsanix.quotes.notification.MyService.class));

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Opens a chooser to send the file at filePath as a PNG stream, together with promotional text
     * ending in a store address built from the caller's package name. If no app can handle the
     * share, a short toast is shown instead.
     */
    public static void shareApps(Context activity, String filePath) {

        // filePath is parsed as given, so it must already be a URI string such as a content or
        // file URI.
        Uri slectedUri = Uri.parse(filePath);
        Intent shareall = new Intent(android.content.Intent.ACTION_SEND);
        shareall.setType("image/png");
        shareall.putExtra(Intent.EXTRA_STREAM, slectedUri);
        shareall.putExtra(Intent.EXTRA_TEXT, "\n*\uD83D\uDD25 XNX Video Player & X Video Player*\n\n"
                + "\uD83D\uDD25 Play X Videos *Without Buffering*."
                + "\n"
                + "\uD83D\uDDDD *Hide Your XNX Video Player* In Private Folder."
                + "\n"
                + "\uD83D\uDD13 *Unblock All Sites* and *Download* all X Videos."
                + "\n"
                + "\uD83D\uDD25 *NO Browsing History*."
                + "\n"
                + "\n"
                + "Download this app now from google play"
                + "\n"
                + "\n"
                + "\uD83D\uDC47    \uD83D\uDC47    \uD83D\uDC47   \uD83D\uDC47"
                + "\n"
                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        try {
            activity.startActivity(Intent.createChooser(shareall, "Share via"));

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity,
                    " Sorry, Not able to Share!", Toast.LENGTH_SHORT).show();

        }
    }


    private void registerReceiver() {
        // The action string here must match the one compared in
        // downloadCompleteReceiver.onReceive, or the refresh never runs.
        registerReceiver(downloadCompleteReceiver, new IntentFilter("com.calsanix.quotes.photoediting.DOWNLOAD_COMPLETE"));
    }

    /**
     * On the download-complete action, repeats the start-up refresh on a new thread. onReceive
     * runs on the main thread, and the queries and scans would otherwise block it.
     */
    public BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(VolleyLog.TAG, "onReceive: enter222222222222222222222222");
            if ("com.calsanix.quotes.photoediting.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
                Log.e(VolleyLog.TAG, "onReceive: enter111111111111111111111111");


                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (MyApplication.this) {
                        downloadEntries = DownloadManager.getInstance(MyApplication.this).queryAllCompletedEntriesByVideo();

                        Collections.reverse(downloadEntries);

                        for (int i = 0; i < downloadEntries.size(); i++) {

                            DownloadEntry downloadEntry = mDownloadManager.queryDownloadEntry(downloadEntries.get(i).id);
                            if (downloadEntry != null) {
                                downloadEntries.remove(i);
                                downloadEntries.add(i, downloadEntry);
                            }
                        }

                        for (int i = 0; i < downloadEntries.size(); i++) {

                            MediaScannerConnection.scanFile(getContext(), new String[]{downloadEntries.get(i).path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });

                        }
                        }
                    }
                }).start();


            }
        }
    };

    /**
     * @return AppComponent
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Stores the heap ceiling in bytes and logs it in megabytes by dividing by 1 << 20
     * (1,048,576). For example, 268,435,456 bytes logs as 256MB.
     */
    private void initMemorySize() {
        maxMemory = Runtime.getRuntime().maxMemory();
        LogUtils.i("最大申请内存:" + Long.toString(maxMemory / (1 << 20)) + "MB");
    }

    private void initAppComponent() {
        // Builds the Dagger graph around an AppModule holding this application. getAppComponent
        // returns null until this has run in onCreate.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Uses the application context so the queue does not keep any Activity alive.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request sent through here gets the same tag, VolleyLog.TAG.
        req.setTag(VolleyLog.TAG);
        getRequestQueue().add(req);
    }

}

/*
 * Runs each download started through an Intent as a task on a two-thread pool, so at most two
 * files transfer at once and later ones wait in the pool's queue. The worker streams the HTTP body
 * to disk and calls post at each state change. post hops to the main looper, where DataChanger
 * saves the entry and its observers hear of it. Bound clients reach the running instance through
 * MyBinder, and destroying the service interrupts the workers.
 */
package com.calsanix.quotes.photoediting.hd_video.downloader.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadManager;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.notify.DataChanger;
import com.calsanix.quotes.photoediting.hd_video.downloader.utilities.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads each entry it is started with into the entry's path, on a background thread. Every
 * change of status or percent goes through DataChanger on the main thread; when a file is complete
 * the DOWNLOAD_COMPLETE broadcast is sent.
 */
public class DownloadService extends Service {
    /**
     * Sent with no extras, so a receiver learns only that some download finished, not which one.
     */
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.calsanix.quotes.photoediting.DOWNLOAD_COMPLETE";

    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final OkHttpClient client = new OkHttpClient();
    public DataChanger dataChanger;

    public class MyBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Needs a Context, so it is set here rather than as a field initialiser; every post relies
        // on it being non-null.
        dataChanger = DataChanger.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder per bind, but each one returns this same service instance.
        return new MyBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without the entry extra, queues nothing.
        final DownloadEntry entry = intent == null ? null : (DownloadEntry) intent.getSerializableExtra(DownloadManager.KEY_DOWNLOAD_ENTRY);
        if (entry != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    download(entry);
                }
            });
        }
        // NOT_STICKY: if the process is killed, the system does not restart the service to run the
        // lost downloads again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Interrupts running tasks and discards queued ones; a discarded entry keeps the status it
        // had before it was queued.
        executor.shutdownNow();
        super.onDestroy();
    }

    public void download(DownloadEntry entry) {
        // Every start begins again at byte zero: the file is opened without append, so earlier
        // partial data is overwritten even when the server supports ranges.
        entry.status = DownloadEntry.DownloadStatus.downloading;
        entry.currentLength = 0;
        entry.percent = 0;
        post(entry, false);
        File file = new File(entry.path);
        file.getParentFile().mkdirs();
        try (Response response = client.newCall(new Request.Builder().url(entry.url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; the percent step below is then
            // skipped and only the final post sets 100.
            entry.totalLength = response.body().contentLength();
            // Only recorded; this method never sends a Range header.
            entry.isSupportRange = "bytes".equals(response.header("Accept-Ranges"));
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    entry.currentLength += len;
                    if (entry.totalLength > 0) {
                        // Posts only when the whole-number percent changes, so a file gives about
                        // a hundred posts however many 8 KB reads it takes; 20,480 of 2,000,000
                        // bytes gives 2,048,000 / 2,000,000 = 1.
                        int percent = (int) (entry.currentLength * 100 / entry.totalLength);
                        if (percent != entry.percent) {
                            entry.percent = percent;
                            post(entry, false);
                        }
                    }
                }
            }
            // Set to the bytes actually written, which also replaces an unknown (-1) length.
            entry.totalLength = entry.currentLength;
            entry.percent = 100;
            entry.status = DownloadEntry.DownloadStatus.completed;
            // The only post with completed true, so the broadcast follows the save of the
            // completed entry.
            post(entry, true);
        } catch (Exception e) {
            // Any failure lands here, including a non-2xx response turned into an IOException
            // above.
            Trace.e("download failed: " + entry.url + " " + e);
            // Removes the partial file so a failed entry leaves no truncated download at its path.
            file.delete();
            entry.status = DownloadEntry.DownloadStatus.error;
            post(entry, false);
        }
    }

    /**
     * Saves and announces the entry on the main thread; once it is saved as completed, broadcasts.
     */
    public void post(final DownloadEntry entry, final boolean completed) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dataChanger.newOrUpdate(entry);
                if (completed) {
                    sendBroadcast(new Intent(ACTION_DOWNLOAD_COMPLETE));
                }
            }
        });
    }
}

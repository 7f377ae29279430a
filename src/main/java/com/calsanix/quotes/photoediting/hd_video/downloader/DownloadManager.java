package com.calsanix.quotes.photoediting.hd_video.downloader;

import android.content.Context;
import android.content.Intent;

import com.calsanix.quotes.photoediting.hd_video.downloader.core.DownloadService;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.DBController;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.notify.DataChanger;

import java.util.ArrayList;

/**
 * Front of the downloader: add hands an entry to DownloadService; the queries read DataChanger and
 * the database. Progress is observed through DataChanger.
 */
public class DownloadManager {
    public static final String KEY_DOWNLOAD_ENTRY = "ENTRY";
    public static DownloadManager instance;
    public Context context;
    public DataChanger mDataChanger;

    private DownloadManager(Context context) {
        // Keeps only the application context, so this process-wide singleton never holds on to an
        // activity.
        this.context = context.getApplicationContext();
        mDataChanger = DataChanger.getInstance(this.context);
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * Records the entry as waiting, so its name counts as used at once, and starts its download.
     */
    public void add(DownloadEntry entry) {
        // The entry is saved as waiting before the service starts. queryAllDownloadingEntries
        // therefore lists it at once, even while it waits for a free worker.
        entry.status = DownloadEntry.DownloadStatus.waiting;
        mDataChanger.newOrUpdate(entry);
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(KEY_DOWNLOAD_ENTRY, entry);
        context.startService(intent);
    }

    /**
     * The known entry with this id (its file name), or null.
     */
    public DownloadEntry queryDownloadEntry(String id) {
        return mDataChanger.queryDownloadEntryById(id);
    }

    public ArrayList<DownloadEntry> queryAllDownloadingEntries() {
        return mDataChanger.queryAllDownloadingEntries();
    }

    /**
     * Completed downloads whose file is still there, as stored in the database.
     */
    public ArrayList<DownloadEntry> queryAllCompletedEntriesByVideo() {
        return DBController.getInstance(context).queryAllCompletedEntriesByVideo();
    }
}

/*
 * Single in-memory index of download entries that DownloadService writes through and screens read
 * from. The first getInstance fills the map from DBController once, and after that reads come only
 * from the map. Each newOrUpdate writes the map, then the database, then calls the observers
 * synchronously on the calling thread.
 */
package com.calsanix.quotes.photoediting.hd_video.downloader.notify;

import android.content.Context;

import com.calsanix.quotes.photoediting.hd_video.downloader.db.DBController;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Observable;

/**
 * Holds every known download by id (loaded from the database at first use), saves each change to
 * the database and tells the observers (java.util.Observer, given the changed entry). Call it on the
 * main thread.
 */
public class DataChanger extends Observable {
    public static DataChanger instance;
    public Context context;
    /**
     * Insertion order: putting an existing id again keeps its original place, so list order is the
     * order in which ids were first seen.
     */
    public final LinkedHashMap<String, DownloadEntry> mOperatedEntries = new LinkedHashMap<>();

    private DataChanger(Context context) {
        this.context = context;
        ArrayList<DownloadEntry> entries = DBController.getInstance(context).queryAll();
        if (entries != null) {
            for (DownloadEntry entry : entries) {
                mOperatedEntries.put(entry.id, entry);
            }
        }
    }

    public static synchronized DataChanger getInstance(Context context) {
        if (instance == null) {
            // The application context, so the process-wide instance does not hold on to an
            // Activity.
            instance = new DataChanger(context.getApplicationContext());
        }
        return instance;
    }

    public void newOrUpdate(DownloadEntry entry) {
        synchronized (mOperatedEntries) {
            mOperatedEntries.put(entry.id, entry);
        }
        DBController.getInstance(context).newOrUpdate(entry);
        // Without setChanged, notifyObservers returns without calling anyone; it clears the flag
        // again afterwards.
        setChanged();
        notifyObservers(entry);
    }

    public DownloadEntry queryDownloadEntryById(String id) {
        synchronized (mOperatedEntries) {
            return mOperatedEntries.get(id);
        }
    }

    /**
     * Entries waiting or downloading, oldest first.
     */
    public ArrayList<DownloadEntry> queryAllDownloadingEntries() {
        ArrayList<DownloadEntry> entries = new ArrayList<>();
        synchronized (mOperatedEntries) {
            for (DownloadEntry entry : mOperatedEntries.values()) {
                if (entry.status == DownloadEntry.DownloadStatus.waiting || entry.status == DownloadEntry.DownloadStatus.downloading) {
                    entries.add(entry);
                }
            }
        }
        return entries;
    }
}

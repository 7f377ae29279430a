/*
 * Wraps one ORMLite database helper and gives the rest of the downloader a single place to read
 * and write download records and search history, and to reach the DAOs for status downloads, video
 * folders and video sites. getInstance builds the controller once, and every later call shares its
 * helper, its open database and its cached DAOs. Reads of download records go through queryAll,
 * and the completed-entry filters add a status check and an on-disk file check on top of that
 * list. SQL errors are logged and swallowed, so callers get null, an empty list or no effect
 * instead of an exception.
 */
package com.calsanix.quotes.photoediting.hd_video.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.calsanix.quotes.photoediting.AppConfig;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadConfig;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.entry.StatusDownloadEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.SearchHistoryEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.VideoFolderEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.VideoSiteEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.utilities.Trace;
import com.calsanix.quotes.photoediting.utils.LogUtils;

import java.sql.SQLException;
import java.util.ArrayList;

public class DBController {

    /**
     * Shared controller, set by the first getInstance call and never replaced, so the Context
     * passed on that first call is the one the helper keeps.
     */
    public static DBController instance;

    public OrmDBHelper mDBhelper;
    public SQLiteDatabase mDB;

    /**
     * Cached DAOs, filled lazily by their getters and null until the first successful lookup.
     */
    public Dao<StatusDownloadEntry, String> statusDownloadDao;
    public Dao<VideoFolderEntry, Integer> videoFolderDao;
    public Dao<VideoSiteEntry, Integer> videoSiteDao;

    public DBController(Context context) {
        mDBhelper = new OrmDBHelper(context);
        // Asking for a writable database opens the file during construction, and that is when the
        // helper's onCreate or onUpgrade runs if the schema is new or older than its version.
        mDB = mDBhelper.getWritableDatabase();
    }

    public static DBController getInstance(Context context) {
        if (instance == null) {
            instance = new DBController(context);
        }

        return instance;
    }

    /**
     * ORMLite's delete removes the row whose id matches the entry's id; a failure is only printed.
     */
    public void deleteByEntry(SearchHistoryEntry entry) {
        try {
            mDBhelper.getDao(SearchHistoryEntry.class).delete(entry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteById(String id) {
        try {
            // Only builds a delete statement; nothing is executed
            mDBhelper.getDao(DownloadEntry.class).deleteBuilder();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached DAO and creates it on first use; if the lookup throws, the field stays
     * null, null is returned, and the next call tries again. The two getters below follow the same
     * pattern.
     */
    public Dao<StatusDownloadEntry, String> getStatusDownloadDao() {
        if (statusDownloadDao == null) {
            try {
                statusDownloadDao = mDBhelper.getDao(StatusDownloadEntry.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return statusDownloadDao;
    }

    public Dao<VideoFolderEntry, Integer> getVideoFolderDao() {
        if (videoFolderDao == null) {
            try {
                videoFolderDao = mDBhelper.getDao(VideoFolderEntry.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return videoFolderDao;
    }

    public Dao<VideoSiteEntry, Integer> getVideoSiteDao() {
        if (videoSiteDao == null) {
            try {
                videoSiteDao = mDBhelper.getDao(VideoSiteEntry.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return videoSiteDao;
    }

    /**
     * ORMLite createOrUpdate inserts the entry when no row has its id and updates that row
     * otherwise. Being synchronized, it runs one at a time with this controller's other
     * synchronized methods.
     */
    public synchronized void newOrUpdate(DownloadEntry entry) {
        try {
            Dao<DownloadEntry, String> dao = mDBhelper.getDao(DownloadEntry.class);
            dao.createOrUpdate(entry);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every download row with an unfiltered query and returns null rather than an empty list
     * when the query fails.
     */
    public synchronized ArrayList<DownloadEntry> queryAll() {
        ArrayList<DownloadEntry> entries = null;
        try {
            Dao<DownloadEntry, String> dao = mDBhelper.getDao(DownloadEntry.class);
            PreparedQuery<DownloadEntry> mQuery = dao.queryBuilder().prepare();
            entries = (ArrayList<DownloadEntry>) dao.query(mQuery);
        } catch (SQLException e) {
            Trace.e(e.getMessage());
        }
        return entries;
    }

    /**
     * Keeps entries whose status is completed and whose file, resolved from entry.name by the
     * download config, still exists on disk. A completed entry with a missing file is logged and
     * skipped, and a null result from queryAll gives an empty list.
     */
    public ArrayList<DownloadEntry> queryAllCompletedEntries() {
        ArrayList<DownloadEntry> completedEntries = new ArrayList<DownloadEntry>();

        ArrayList<DownloadEntry> entries = queryAll();

        if (entries != null && entries.size() > 0) {
            for (DownloadEntry entry : entries) {
                if (entry.status == DownloadEntry.DownloadStatus.completed) {
                    if(DownloadConfig.getConfig().getDownloadFile(entry.name).exists()){
                        completedEntries.add(entry);
                        continue;
                    }
                    LogUtils.i("Not  exists");
                    LogUtils.i("entry.name====" + entry.name);
                }
            }
        }

        return completedEntries;
    }

    /**
     * Uses the same completed-and-file-present filter as queryAllCompletedEntries and does not
     * look at entry.type, so music entries are included too.
     */
    public ArrayList<DownloadEntry> queryAllCompletedEntriesByVideo() {
        ArrayList<DownloadEntry> completedEntries = new ArrayList<DownloadEntry>();
        ArrayList<DownloadEntry> entries = queryAll();
        if (entries != null && entries.size() > 0) {
            for (DownloadEntry entry : entries) {

                if (entry.status == DownloadEntry.DownloadStatus.completed) {
                    if(DownloadConfig.getConfig().getDownloadFile(entry.name).exists()){
                        completedEntries.add(entry);
                        continue;
                    }
                    LogUtils.i("Not  exists");
                    LogUtils.i("entry.name====" + entry.name);
                }
            }
        }

        return completedEntries;
    }

    public ArrayList<DownloadEntry> queryAllCompletedEntriesByMusic() {
        ArrayList<DownloadEntry> completedEntries = new ArrayList<DownloadEntry>();

        ArrayList<DownloadEntry> entries = queryAll();
        if (entries != null && entries.size() > 0) {

            for (DownloadEntry entry : entries) {
                if (entry.status == DownloadEntry.DownloadStatus.completed) {
                    // The file check comes first, so a missing file is logged and skipped before
                    // the type is tested.
                    if(!DownloadConfig.getConfig().getDownloadFile(entry.name).exists()) {
                        LogUtils.i("Not  exists");
                        LogUtils.i("entry.name====" + entry.name);
                        continue;
                    }


                    // isEmpty returns true for null, which keeps equals from being called on a
                    // null type; only entries typed as AppConfig.MUSIC are kept.
                    if (!TextUtils.isEmpty(entry.type)
                            && entry.type.equals(AppConfig.MUSIC)) {
                        completedEntries.add(entry);

                    }
                }
            }
        }

        return completedEntries;
    }

    public synchronized DownloadEntry queryById(String id) {
        return null;
    }

    /**
     * Returns the whole search history. With five or more rows the list is reversed, so six rows A
     * to F come back as F to A, while zero to four rows come back in the order the query returned
     * them. The result is null on SQL failure.
     */
    public synchronized ArrayList<SearchHistoryEntry> querySearchHistoryAll() {
        ArrayList<SearchHistoryEntry> entries = null;
        try {
            Dao<SearchHistoryEntry, String> dao = mDBhelper.getDao(SearchHistoryEntry.class);
            PreparedQuery<SearchHistoryEntry> mQuery = dao.queryBuilder().prepare();
            entries = (ArrayList<SearchHistoryEntry>) dao.query(mQuery);

            if (entries.size() >= 5) {
                ArrayList<SearchHistoryEntry> reversed = new ArrayList<>();
                for (int i = entries.size() - 1; i >= 0; i--) {
                    reversed.add(entries.get(i));
                }
                return reversed;
            }

        } catch (SQLException e) {
            Trace.e(e.getMessage());
        }
        return entries;
    }


    /**
     * With five or more rows, only the last five are returned, highest index first: for 7 rows the
     * loop runs i from 6 down to 2, giving indices 6, 5, 4, 3, 2. With fewer than five rows, the
     * full list is returned in query order.
     */
    public synchronized ArrayList<SearchHistoryEntry> querySearchHistoryAllByFive() {
        ArrayList<SearchHistoryEntry> entries = null;
        try {
            Dao<SearchHistoryEntry, String> dao = mDBhelper.getDao(SearchHistoryEntry.class);
            PreparedQuery<SearchHistoryEntry> mQuery = dao.queryBuilder().prepare();
            entries = (ArrayList<SearchHistoryEntry>) dao.query(mQuery);

            if (entries.size() >= 5) {
                ArrayList<SearchHistoryEntry> reversed = new ArrayList<>();
                for (int i = entries.size() - 1; i >= entries.size() - 5; i--) {
                    reversed.add(entries.get(i));
                }
                return reversed;
            }
        } catch (SQLException e) {
            Trace.e(e.getMessage());
        }
        return entries;
    }

    /**
     * Follows the same create-or-update rule as the download overload, applied to the search
     * history table.
     */
    public synchronized void newOrUpdate(SearchHistoryEntry entry) {
        try {
            Dao<SearchHistoryEntry, String> dao = mDBhelper.getDao(SearchHistoryEntry.class);
            dao.createOrUpdate(entry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens the app's SQLite database through ORMLite under a fixed name and version, and creates the
 * tables for the download, search history, video site and status download entities. Tables are
 * created only if they are missing, and an upgrade reruns the same creation step. A version bump
 * therefore adds new tables but leaves existing tables and their columns as they are.
 */
package com.calsanix.quotes.photoediting.hd_video.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.entry.StatusDownloadEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.SearchHistoryEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.VideoSiteEntry;
import com.calsanix.quotes.photoediting.utils.LogUtils;

import java.sql.SQLException;

public class OrmDBHelper extends OrmLiteSqliteOpenHelper {

    public static final String DB_NAME = "DB_NAME";
    /**
     * Raising this value makes an existing install go through onUpgrade the next time the database
     * is opened.
     */
    public static final int DB_VERSION = 2;
    public Context context;

    public OrmDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, DownloadEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchHistoryEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, VideoSiteEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, StatusDownloadEntry.class);
        } catch (SQLException e) {
            // The exception is logged and not rethrown, so any table after the failing one in this
            // sequence is not created on this pass.
            LogUtils.i("SQLException==="+e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Because creation skips existing tables, an upgrade only fills in tables that are absent.
        onCreate(db,connectionSource);
    }

    // The given name and version are ignored; the fixed ones are always used
    public OrmDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DB_NAME, factory, DB_VERSION);
    }
}

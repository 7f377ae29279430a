/*
 * SQLiteOpenHelper for one table, dm_video, with one row per video id.
 */
package com.calsanix.quotes.photoediting.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite database holding the user's flags (favourite, watch later) per video id.
 */
public class DatabaseModel extends SQLiteOpenHelper {
    public static final String DB_NAME = "dm_videos.db";
    public static final String TABLE_DM_VIDEO = "dm_video";

    public DatabaseModel(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. Both flags are 0/1 integers that
        // default to 0, so a row inserted with just an id has neither flag set.
        db.execSQL("CREATE TABLE " + TABLE_DM_VIDEO + " (id TEXT PRIMARY KEY, favorite INTEGER NOT NULL DEFAULT 0, watch_later INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * Schema version is 1; with an empty body, raising the version would leave the table
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

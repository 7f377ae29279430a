/*
 * Reads and writes settings in the private GalleryPref preferences file: album and video-album
 * sort order, grid or list view type, and a recent-time stamp, each under its own fixed key.
 * Writes use apply, so they return at once and are saved in the background, while the next read
 * already sees the new value.
 */
package com.calsanix.quotes.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class SharedPref {
    /**
     * Stored sort values. AppUtils.sort compares against these, and any other stored value sorts
     * by name ascending.
     */
    public static final String NAME_ASC = "NameAsc";
    public static final String NAME_DESC = "NameDesc";
    public static final String SIZE_ASC = "SizeAsc";
    public static final String SIZE_DESC = "SizeDesc";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("GalleryPref", Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static String getSharedPrefData(Context context, String key) {
        // An unset key reads as the text "0", not null.
        return get(context, key, "0");
    }

    public static void setSharedPrefData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getSort(Context context) {
        return get(context, "Sort", NAME_ASC);
    }

    public static void setSort(Context context, String sort) {
        setSharedPrefData(context, "Sort", sort);
    }

    public static String getVideoAlbumSort(Context context) {
        return get(context, "VideoSort", NAME_ASC);
    }

    public static void setVideoAlbumSort(Context context, String sort) {
        setSharedPrefData(context, "VideoSort", sort);
    }

    public static String getViewtype(Context context) {
        return get(context, "Viewtype", "grid");
    }

    public static void setViewtype(Context context, String type) {
        setSharedPrefData(context, "Viewtype", type);
    }

    public static String getViewtypeVideo(Context context) {
        return get(context, "ViewtypeVideo", "listVideo");
    }

    public static void setViewtypeVideo(Context context, String type) {
        setSharedPrefData(context, "ViewtypeVideo", type);
    }

    public static void setRecentTime(Context context, Date date) {
        // Stored as a long of epoch milliseconds, unlike the string settings here, so it must be
        // read back with getLong.
        prefs(context).edit().putLong("RecentTime", date.getTime()).apply();
    }
}

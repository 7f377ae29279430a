package com.calsanix.quotes.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * File path of a file:// uri, or of a content:// uri through its MediaStore "_data" column; the
 * uri's own string when no path is found (no such column or row).
 */
public class HDMXPlayerPathUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Reached only for schemes other than file. A null cursor, a missing _data column or an
        // empty result all fall back to the uri string, and only the first row is read.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex("_data");
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return path == null ? uri.toString() : path;
    }
}

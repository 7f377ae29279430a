package com.calsanix.quotes.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * File path of a file:// uri, or of a content:// uri through its MediaStore "_data" column.
 */
public class HDMXPlayerPathUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            cursor.close();
        }
        return path;
    }
}

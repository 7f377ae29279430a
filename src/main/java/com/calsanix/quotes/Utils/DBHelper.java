/*
 * Stores hidden media and favourites in a local SQLite database with two tables, hide and
 * favorite, both created in onCreate. The add methods copy fields from several model types into a
 * row and insert it, each opening the writable database and closing it afterwards. The two list
 * readers walk rows from the highest _id down, return only rows whose file still exists, delete
 * the others on the way, and return null for an empty table or on any error. Remove, rename and
 * the favourite check act on one id written straight into the WHERE clause.
 */
package com.calsanix.quotes.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calsanix.quotes.Models.AllImageAlbum;
import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.Models.CustomMediaPrivate;
import com.calsanix.quotes.Models.ListItems;
import com.calsanix.quotes.Models.PlaceModel;

import java.io.File;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    /*
    database name
     */
    public final static String DB_NAME = "letest";

    /*
    table name private database
     */
    public static final String TABLE_HIDE = "hide";
    /*
    favorite table name
     */
    public static final String TABLE_FAVORITE = "favorite";
    /*
    MEDIA id key for id storing
     */
    public static final String KEY_ID = "_id";
    /*
    MEDIA id key = will store all media ids
     */
    public static final String MEDIA_ID = "media_id";

    /* type of the stored media
        */
    public static final String MEDIA_TYPE = "media_type";

    /* enabling for creation time for our image or video
   */

    public static final String MEDIA_TAKEN = "datetaken";
    /*
   media bucket id that represents bucket name local pic or video storage bucket id
    */
    public static final String MEDIA_BUCKET_ID = "bucket_id";
    /*
    Primary bucket
     */
    public static final String MEDIA_PARENT = "bucket_display_name";
    /*
    Data path that defines path where our image is stored
     */
    public static final String MEDIA_PATH = "_data";

    public static final String MEDIA_NEW_PATH = "new_data";


    public DBHelper(Context context) {
        // The name argument is a full path, so the database is opened at exactly that location.
        // The version is 1 and onUpgrade is empty, so raising the version would leave existing
        // tables unchanged.
        super(context, "/data/data/com.calsanix.quotes/databases/letest/hdgallery", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // In hide, _data is unique ignoring case, so a second row whose original path differs only
        // in letter case is rejected; insert then returns -1 instead of throwing, and the add
        // methods ignore that result. Most add methods also set _id explicitly, so a reused id is
        // rejected the same way.
        db.execSQL("CREATE TABLE " + TABLE_HIDE + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + MEDIA_ID + " INTEGER," + MEDIA_TYPE + " INTEGER," + MEDIA_TAKEN + " INTEGER," + MEDIA_BUCKET_ID + " TEXT," + MEDIA_PARENT + " TEXT," + MEDIA_PATH + " TEXT UNIQUE COLLATE NOCASE," + MEDIA_NEW_PATH + " TEXT" + ")");

        // In favorite, media_id is unique, so adding the same media twice keeps only the first
        // row. _id autoincrements, which gives the insertion order used by the DESC sort in
        // getFavoriteFile.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + MEDIA_ID + " INTEGER UNIQUE," + MEDIA_TYPE + " INTEGER," + MEDIA_TAKEN + " INTEGER," + MEDIA_BUCKET_ID + " TEXT," + MEDIA_PARENT + " TEXT," + MEDIA_PATH + " TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addToPrivate(CustomMedia mImage, String dNewPath) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The media id goes into _id, not media_id, so getPrivateData, which reads _id, returns
        // this media id; media_id stays null in rows added here.
        values.put(KEY_ID, mImage.getMediaId());
        values.put(MEDIA_TYPE, mImage.getMediaType());
        values.put(MEDIA_TAKEN, mImage.getMediaTakenMilli());
        values.put(MEDIA_BUCKET_ID, mImage.getMediaBucketId());
        values.put(MEDIA_PARENT, mImage.getMediaParent());
        values.put(MEDIA_PATH, mImage.getMediaPath());
        values.put(MEDIA_NEW_PATH, dNewPath);

        db.insert(TABLE_HIDE, null, values);
        db.close();
    }
    /**
     * Sets no _id, so SQLite assigns the next autoincrement value; type, taken time and bucket id
     * stay null.
     */
    public void addToPrivate1(AllImageAlbum mImage, String dNewPath) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(MEDIA_PARENT, mImage.getBucket());
        values.put(MEDIA_PATH, mImage.getPath());
        values.put(MEDIA_NEW_PATH, dNewPath);

        db.insert(TABLE_HIDE, null, values);
        db.close();
    }
    public void addToPrivatePlace(PlaceModel mImage, String dNewPath) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, mImage.getMediaId());
        values.put(MEDIA_TYPE, mImage.getMediaType());
        values.put(MEDIA_TAKEN, mImage.getMediaTakenMilli());
        values.put(MEDIA_BUCKET_ID, mImage.getMediaBucketId());
        values.put(MEDIA_PARENT, mImage.getMediaParent());
        values.put(MEDIA_PATH, mImage.getMediaPath());
        values.put(MEDIA_NEW_PATH, dNewPath);

        db.insert(TABLE_HIDE, null, values);
        db.close();
    }
    public void addToPrivatePlace1(ListItems mImage, String dNewPath) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only id, bucket, parent and the two paths are stored; type and taken time stay null.
        values.put(KEY_ID, mImage.getId());
        values.put(MEDIA_BUCKET_ID, mImage.getMediaBucketId());
        values.put(MEDIA_PARENT, mImage.getMediaParent());
        values.put(MEDIA_PATH, mImage.getAl_imagepath());
        values.put(MEDIA_NEW_PATH, dNewPath);

        db.insert(TABLE_HIDE, null, values);
        db.close();
    }

    public void addToPrivatePreview(AllImageAlbum mImage, String dNewPath) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, mImage.getId());
       values.put(MEDIA_TAKEN,mImage.getLast_modified());
        // Here the bucket value goes into bucket_id, the bucket path goes into
        // bucket_display_name, and the last-modified value is stored as datetaken.
        values.put(MEDIA_BUCKET_ID, mImage.getBucket());
        values.put(MEDIA_PARENT, mImage.getPathOfBucket());
        values.put(MEDIA_PATH, mImage.getPath());
        values.put(MEDIA_NEW_PATH, dNewPath);

        db.insert(TABLE_HIDE, null, values);
        db.close();
    }


    public ArrayList<CustomMediaPrivate> getPrivateData() {
        ArrayList<CustomMediaPrivate> mImageData = new ArrayList<>();
        Cursor mCursor = null;
        try {
            // Rows come out highest _id first. Because most hide rows carry a media id as _id, the
            // order follows those ids rather than insertion time.
            mCursor = this.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_HIDE + " ORDER BY " + KEY_ID + " DESC", null);

            if (mCursor.moveToFirst()) {
                while (!mCursor.isAfterLast()) {
                    // Existence is checked on new_data, the hidden copy. A null new_data makes the
                    // File constructor throw, which sends the whole call to the catch so it
                    // returns null.
                    File f = new File(mCursor.getString(mCursor.getColumnIndex(MEDIA_NEW_PATH)));
                    if (f.exists()) {
                        CustomMediaPrivate dImage = new CustomMediaPrivate();
                       dImage.setMediaId(mCursor.getInt(mCursor.getColumnIndex(KEY_ID)));
                        // The taken time is set to an empty string, and the type and parent are
                        // not copied from the row.
                        dImage.setMediaTakenTime("");
                       dImage.setMediaBucketId(mCursor.getString(mCursor.getColumnIndex(MEDIA_BUCKET_ID)));
                       dImage.setMediaPath(mCursor.getString(mCursor.getColumnIndex(MEDIA_PATH)));
                        dImage.setMediaNewPath(mCursor.getString(mCursor.getColumnIndex(MEDIA_NEW_PATH)));

                        mImageData.add(dImage);
                    } else {
                        // A row whose hidden file is gone is deleted while the loop continues, and
                        // it is left out of the result.
                        removeFromPrivate(mCursor.getInt(mCursor.getColumnIndex(KEY_ID)));
                    }
                    mCursor.moveToNext();
                }

                // If rows existed but every file was missing, the list comes back empty rather
                // than null.
                return mImageData;
            } else {
                // An empty table returns null, not an empty list, so callers must check for null.
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the early returns and the error path, so the cursor is
            // closed each time.
            if (mCursor != null) mCursor.close();
        }
    }


    /**
     * Deletes the row with this _id, if there is one. Unlike the add methods, this leaves the
     * database open.
     */
    public void removeFromPrivate(int dId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_ID + "=" + dId;
        db.delete(TABLE_HIDE, selection, null);
    }

    /**
     * Only _data, the original path, is updated and new_data is kept. Because of the UNIQUE
     * constraint, the new value must not match another row's _data ignoring case.
     */
    public void renamePrivateFile(int dId, String dNewName) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(MEDIA_PATH, dNewName);

        String selection = KEY_ID + "=" + dId;
        db.update(TABLE_HIDE, values, selection, null);
    }

    public void addToFavorite(CustomMedia mImage) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The media id goes into media_id and _id autoincrements, the reverse of the hide-table
        // add methods.
        values.put(MEDIA_ID, mImage.getMediaId());
        values.put(MEDIA_TYPE, mImage.getMediaType());
        values.put(MEDIA_TAKEN, mImage.getMediaTakenMilli());
        values.put(MEDIA_BUCKET_ID, mImage.getMediaBucketId());
        values.put(MEDIA_PARENT, mImage.getMediaParent());
        values.put(MEDIA_PATH, mImage.getMediaPath());

        db.insert(TABLE_FAVORITE, null, values);
        db.close();
    }

    public ArrayList<CustomMedia> getFavoriteFile() {
        ArrayList<CustomMedia> mImageData = new ArrayList<>();

        Cursor mCursor = null;
        try {
            // Newest favourite first, since _id rises with each insert.
            mCursor = this.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_FAVORITE + " ORDER BY " + KEY_ID + " DESC", null);
            if (mCursor.moveToFirst()) {
                while (!mCursor.isAfterLast()) {

                    // Unlike the hide table, existence is checked on _data, the original media
                    // path. A null path throws, and the method then returns null.
                    File f = new File(mCursor.getString(mCursor.getColumnIndex(MEDIA_PATH)));
                    if (f.exists()) {
                        CustomMedia dImage = new CustomMedia();
                        dImage.setMediaId(mCursor.getInt(mCursor.getColumnIndex(MEDIA_ID)));
                        dImage.setMediaType(mCursor.getInt(mCursor.getColumnIndex(MEDIA_TYPE)));
                        dImage.setMediaTakenTime("");
                        dImage.setMediaTakenMilli(mCursor.getLong(mCursor.getColumnIndex(MEDIA_TAKEN)));
                        dImage.setMediaBucketId(mCursor.getString(mCursor.getColumnIndex(MEDIA_BUCKET_ID)));
                        dImage.setMediaParent(mCursor.getString(mCursor.getColumnIndex(MEDIA_PARENT)));
                        dImage.setMediaPath(mCursor.getString(mCursor.getColumnIndex(MEDIA_PATH)));

                        mImageData.add(dImage);
                    } else {
                        // Pruning here is by media_id, matching removeFromFavorite.
                        removeFromFavorite(mCursor.getInt(mCursor.getColumnIndex(MEDIA_ID)));
                    }
                    mCursor.moveToNext();
                }

                return mImageData;
            } else {
                // An empty table gives null, while a table whose files are all missing gives an
                // empty list.
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (mCursor != null) mCursor.close();
        }
    }

    /**
     * True when at least one favourite row has this media id.
     */
    public boolean getFavoriteData(int dId) {
        Cursor c;
        try {
            String selectQuery = "SELECT * FROM " + TABLE_FAVORITE + " WHERE " + MEDIA_ID + "=" + dId;
            SQLiteDatabase db = this.getReadableDatabase();
            c = db.rawQuery(selectQuery, null);
            // moveToFirst is true only when the query produced a row, so no column data needs
            // reading.
            boolean found = c.moveToFirst();
            c.close();
            return found;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is reported as not a favourite.
            return false;
        }
    }

    public void removeFromFavorite(int dId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the row for this media id; the UNIQUE constraint means at most one row matches.
        String selection = MEDIA_ID + "=" + dId;
        db.delete(TABLE_FAVORITE, selection, null);
    }
}

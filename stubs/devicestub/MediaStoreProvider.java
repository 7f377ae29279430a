// Stand-in for the device's media store (the system MediaProvider behind the "media" authority),
// which Robolectric does not bring. Rows are the files found under external storage (hidden
// folders skipped), rescanned at each query; Images, Video, Audio and Files uris of any volume.
// Register it in a run or test: Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package devicestub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, title TEXT, _size INTEGER, mime_type TEXT, media_type INTEGER,"
                + " bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, duration INTEGER, width INTEGER,"
                + " height INTEGER, orientation INTEGER, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    /** media_type of a file name by its extension: 1 image, 2 audio, 3 video, 0 other. */
    static int mediaType(String name) {
        String ext = ext(name);
        if (ext.matches("jpg|jpeg|png|gif|webp|bmp|heic")) return 1;
        if (ext.matches("mp3|m4a|wav|ogg|aac|amr")) return 2;
        if (ext.matches("mp4|3gp|mkv|webm|avi|mov|m4v")) return 3;
        return 0;
    }

    static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static String mime(String name) {
        String ext = ext(name);
        switch (mediaType(name)) {
            case 1: return "image/" + (ext.equals("jpg") ? "jpeg" : ext);
            case 2: return "audio/" + (ext.equals("mp3") ? "mpeg" : ext);
            case 3: return "video/" + (ext.equals("mkv") ? "x-matroska" : ext.equals("3gp") ? "3gpp" : ext.equals("mov") ? "quicktime" : ext);
            default: return ext.equals("txt") ? "text/plain" : "application/octet-stream";
        }
    }

    /**
     * Width, height, duration and orientation stay empty, unlike the system scanner, which reads
     * them from the file.
     */
    private static ContentValues rowOf(File f) {
        ContentValues v = new ContentValues();
        File parent = f.getParentFile();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String name = f.getName();
        v.put("_data", f.getAbsolutePath());
        v.put("_display_name", name);
        v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        v.put("_size", f.length());
        v.put("mime_type", mime(name));
        v.put("media_type", mediaType(name));
        v.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        v.put("bucket_display_name", parent.getName());
        v.put("relative_path", parent.getAbsolutePath().length() > root.length()
                ? parent.getAbsolutePath().substring(root.length() + 1) + "/" : "");
        v.put("date_modified", f.lastModified() / 1000);
        v.put("datetaken", f.lastModified());
        return v;
    }

    /** Brings the table in line with the files now on external storage. */
    private synchronized void scan() {
        Cursor c = db.query("files", new String[]{"_data"}, null, null, null, null, null);
        while (c.moveToNext()) {
            if (!new File(c.getString(0)).exists()) db.delete("files", "_data=?", new String[]{c.getString(0)});
        }
        c.close();
        scanDir(Environment.getExternalStorageDirectory());
    }

    private void scanDir(File dir) {
        File[] list = dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                scanDir(f);
                continue;
            }
            ContentValues v = rowOf(f);
            if (db.update("files", v, "_data=?", new String[]{f.getAbsolutePath()}) == 0) {
                v.put("date_added", f.lastModified() / 1000);
                db.insert("files", null, v);
            }
        }
    }

    /** A builder limited to the rows the uri names (type, volume, and id when it ends with one). */
    private SQLiteQueryBuilder builder(Uri uri) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("files");
        int mt = typeOf(uri);
        qb.appendWhere(mt == 0 ? "1" : "media_type=" + mt);
        List<String> seg = uri.getPathSegments();
        // The internal volume yields no rows here, unlike the system provider, which lists the
        // media stored on internal storage.
        if (seg.isEmpty() || seg.get(0).equals("internal")) qb.appendWhere(" AND 0");
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) qb.appendWhere(" AND _id=" + last);
        return qb;
    }

    private static int typeOf(Uri uri) {
        List<String> seg = uri.getPathSegments();
        String type = seg.size() > 1 ? seg.get(1) : "file";
        return type.equals("images") ? 1 : type.equals("audio") ? 2 : type.equals("video") ? 3 : 0;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // All of external storage is rescanned on every query, whereas the system provider shows
        // new files only after the media scanner has indexed them.
        scan();
        return builder(uri).query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public synchronized String getType(Uri uri) {
        // Gives the first matching row's MIME type even for a collection uri, unlike the system
        // provider, which returns a directory type such as vnd.android.cursor.dir/image for
        // collections.
        Cursor c = builder(uri).query(db, new String[]{"mime_type"}, null, null, null, null, null);
        String type = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return type;
    }

    /** Adds a row and creates its (empty) file; without "_data" the file goes under Pictures,
     *  Movies, Music or Download by the uri's type, named by "_display_name". */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        String path = v.getAsString("_data");
        if (path == null) {
            int mt = typeOf(uri);
            String name = v.getAsString("_display_name");
            if (name == null) name = String.valueOf(System.currentTimeMillis());
            String mimeType = v.getAsString("mime_type");
            if (ext(name).isEmpty() && mimeType != null && mimeType.contains("/")) {
                String sub = mimeType.substring(mimeType.indexOf('/') + 1);
                name += "." + (sub.equals("jpeg") ? "jpg" : sub);
            }
            String rel = v.getAsString("relative_path");
            if (rel == null) {
                rel = mt == 1 ? Environment.DIRECTORY_PICTURES : mt == 2 ? Environment.DIRECTORY_MUSIC
                        : mt == 3 ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
            }
            path = new File(new File(Environment.getExternalStorageDirectory(), rel), name).getAbsolutePath();
        }
        File f = new File(path);
        try {
            f.getParentFile().mkdirs();
            f.createNewFile();
        } catch (IOException e) {
            return null;
        }
        ContentValues row = rowOf(f);
        row.putAll(v);
        row.put("_data", f.getAbsolutePath());
        row.put("media_type", typeOf(uri) != 0 ? typeOf(uri) : mediaType(f.getName()));
        if (!row.containsKey("date_added")) row.put("date_added", System.currentTimeMillis() / 1000);
        long id = db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        return ContentUris.withAppendedId(uri, id);
    }

    /** Removes the rows and their files. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        scan();
        Cursor c = builder(uri).query(db, new String[]{"_id", "_data"}, selection, selectionArgs, null, null, null);
        int n = 0;
        while (c.moveToNext()) {
            new File(c.getString(1)).delete();
            n += db.delete("files", "_id=?", new String[]{c.getString(0)});
        }
        c.close();
        return n;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the table rows change: a new _data, _display_name or relative_path does not move
        // the file on disk, unlike the system provider, which renames it on Android 10 and later.
        return builder(uri).update(db, values, selection, selectionArgs);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor c = builder(uri).query(db, new String[]{"_data"}, null, null, null, null, null);
        String path = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        if (path == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }
}

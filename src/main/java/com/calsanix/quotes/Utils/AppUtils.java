/*
 * Loads photos and videos from MediaStore into the shared Constants lists, groups them into
 * per-bucket albums, sorts those albums by the saved preference, and prepares the image viewer.
 * Order matters: fetchPhotoData and fetchVideoData fill PHOTO_ARRAY_LIST and VIDEO_ALBUM_LIST,
 * which fetchAlbum and fetchVideoAlbum then group. Every one of these appends without clearing, so
 * calling them again adds duplicates. mediaByPath runs its own fresh queries and does not read the
 * shared lists.
 */
package com.calsanix.quotes.Utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.calsanix.quotes.Activity.Act_ImageViewer;
import com.calsanix.quotes.Models.Album;
import com.calsanix.quotes.Models.AllImageAlbum;
import com.calsanix.quotes.Models.CustomMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AppUtils {

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders; a path that already exists is left
            // as it is.
            dir.mkdirs();
        }
    }

    /** The file name in folder, or with a counter before the name while that one is taken. */
    public static File freeFile(File folder, String name) {
        File file = new File(folder, name);
        // Example: with photo.jpg and 1_photo.jpg both taken, the loop tries 1_photo.jpg, then
        // 2_photo.jpg, and returns 2_photo.jpg. The counter always prefixes the original name and
        // never stacks.
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, i + "_" + name);
        }
        return file;
    }

    /** Every row of a MediaStore table, newest first; type 1 photo, 3 video. */
    public static ArrayList<CustomMedia> mediaList(Context context, Uri uri, int type) {
        ArrayList<CustomMedia> list = new ArrayList<>();
        // The order of this projection fixes the cursor indexes read below: 0 id, 1 file path, 2
        // date taken, 3 bucket id, 4 bucket display name.
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        while (cursor.moveToNext()) {
            long taken = cursor.getLong(2);
            // Arguments follow that order: id, the given type, the taken time and its dd/MM/yyyy
            // text, bucket id, bucket name, and path.
            list.add(new CustomMedia(cursor.getInt(0), type, taken, PlacesPhotoandVideo.place_getDate(taken, "dd/MM/yyyy"),
                    cursor.getString(3), cursor.getString(4), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public static void fetchPhotoData(Context context) {
        Constants.PHOTO_ARRAY_LIST.addAll(mediaList(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
    }

    public static void fetchVideoData(Context context) {
        Constants.VIDEO_ALBUM_LIST.addAll(mediaList(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3));
    }

    /** Groups media by bucket; the cover is the bucket's newest item. */
    private static void group(List<CustomMedia> media, List<Album> albums, int type) {
        // LinkedHashMap keeps buckets in first-seen order. Since media arrives newest first, the
        // first item seen in each bucket supplies its cover path.
        LinkedHashMap<String, Album> map = new LinkedHashMap<>();
        for (CustomMedia m : media) {
            Album album = map.get(m.getMediaBucketId());
            if (album == null) {
                map.put(m.getMediaBucketId(), new Album(m.getMediaBucketId(), m.getMediaParent(), m.getMediaPath(), 1, type));
            } else {
                // Later items only raise the count. For example, five photos in one bucket give
                // one album with count 5 and the newest photo as its cover.
                album.setCount(album.getCount() + 1);
            }
        }
        albums.addAll(map.values());
    }

    public static void fetchAlbum(Context context) {
        group(Constants.PHOTO_ARRAY_LIST, Constants.albumListNew, 1);
        sortAlbum(context);
    }

    public static void fetchVideoAlbum(Context context) {
        group(Constants.VIDEO_ALBUM_LIST, Constants.VideoList, 3);
        sortVideoAlbum(context);
    }

    /** Name is the bucket name (ignoring case), size the item count. */
    private static void sort(List<Album> albums, final String order) {
        Collections.sort(albums, new Comparator<Album>() {
            public int compare(Album a, Album b) {
                if (order.equals(SharedPref.SIZE_ASC)) return a.getCount() - b.getCount();
                if (order.equals(SharedPref.SIZE_DESC)) return b.getCount() - a.getCount();
                // Any order other than the two size orders falls back to name, ascending unless
                // NAME_DESC. String.valueOf turns a null name into the text "null" instead of
                // throwing.
                int byName = String.valueOf(a.getMediaBucketName()).compareToIgnoreCase(String.valueOf(b.getMediaBucketName()));
                return order.equals(SharedPref.NAME_DESC) ? -byName : byName;
            }
        });
    }

    public static void sortAlbum(Context context) {
        sort(Constants.albumListNew, SharedPref.getSort(context));
    }

    public static void sortVideoAlbum(Context context) {
        sort(Constants.VideoList, SharedPref.getVideoAlbumSort(context));
    }

    /** Photos and videos of MediaStore by file path. */
    public static HashMap<String, CustomMedia> mediaByPath(Context context) {
        HashMap<String, CustomMedia> map = new HashMap<>();
        for (CustomMedia m : mediaList(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) map.put(m.getMediaPath(), m);
        for (CustomMedia m : mediaList(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3)) map.put(m.getMediaPath(), m);
        return map;
    }

    /**
     * Copies a CustomMedia into the viewer's model. last_modified holds the taken time in
     * milliseconds as text, and the title is the file name taken from the path.
     */
    public static AllImageAlbum viewerItem(CustomMedia m) {
        AllImageAlbum item = new AllImageAlbum();
        item.setId(m.getMediaId());
        item.setPath(m.getMediaPath());
        item.setBucket(m.getMediaBucketId());
        item.setPathOfBucket(m.getMediaParent());
        item.setLast_modified(String.valueOf(m.getMediaTakenMilli()));
        item.setTitle(new File(m.getMediaPath()).getName());
        return item;
    }

    /** Opens the viewer over items (set before launch, as Act_ImageViewer reads them) at position. */
    public static void openViewer(Context context, ArrayList<AllImageAlbum> items, int position) {
        Act_ImageViewer.items = items;
        Intent intent = new Intent(context, Act_ImageViewer.class);
        // The position indexes into items, so the caller must keep it within 0..items.size()-1.
        intent.putExtra(Constants.INT_position, position);
        context.startActivity(intent);
    }
}

/*
 * Holds process-wide static state: mutable lists of media, albums and sections that any class can
 * read or replace, INT_ string keys, a crop request code, a bitmap size, colour resource ids and
 * two storage paths. The lists start empty and nothing here fills them. The paths are set once, in
 * the static block, when the class is first loaded.
 */
package com.calsanix.quotes.Utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.calsanix.quotes.Models.Album;
import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.Models.CustomMediaPrivate;
import com.calsanix.quotes.Models.Section;
import com.calsanix.quotes.R;

import java.util.ArrayList;

public class Constants {
    public static final String GALLERY = "Gallery";

    public static final String FAVORITE = "Favorite";
    public static ArrayList<CustomMedia> MOMENT_LIST = new ArrayList<>();
    public static ArrayList<CustomMedia> RECENT_IMAGES = new ArrayList<>();
    public static ArrayList<CustomMedia> CUSTOM_MEDIA_ARRAY_LIST = new ArrayList<>();
    public static ArrayList<Album> VideoList = new ArrayList<Album>();
    public static final int REQUEST_CODE_CROP_IMAGE = 258;
    public static ArrayList<CustomMedia> RECENT_MEDIA_ARRAY_LIST = new ArrayList<>();
    public static ArrayList<CustomMedia> PHOTO_ARRAY_LIST = new ArrayList<>();
    public static ArrayList<CustomMedia> VIDEO_LIST = new ArrayList<>();
    public static ArrayList<CustomMedia> VIDEO_ALBUM_LIST = new ArrayList<>();
    public static ArrayList<CustomMedia> PHOTO_LIST = new ArrayList<>();
    /**
     * Each INT_ key holds its own name as its value, and the keys are not final, so reassigning
     * one changes the key for every class that reads it.
     */
    public static String INT_bucketId = "INT_bucketId";
    public static String INT_position = "INT_position";
    public static String INT_mediaID = "INT_mediaID";
    public static String INT_imgPath = "INT_imgPath";
    public static String INT_albumName = "INT_albumName";
    public static ArrayList<CustomMediaPrivate> PRIVATE_IMAGE_LIST = new ArrayList<>();
    /**
     * A single shared slot for a bitmap, null until some class stores one.
     */
    public static Bitmap dCropBitmap = null;
    public static int adClick=0;

    public static String EXTERNAL_DIRECTORY = null;
    public static String DATABASE_PATH = null;



    public static int dVisibleLayout = View.VISIBLE;
    public static int dGoneLayout = View.GONE;
    public static final int dBitmapSize = 900;
    /**
     * These are colour resource ids, not colour values, so they must be resolved through the
     * resources before drawing.
     */
    public static int dSelectedColor = R.color.blue, dNormalColor = R.color.Button_Normal_Color;
    public static boolean dFlagForFavorite = false;
    public static ArrayList<Album> albumListNew = new ArrayList<>();


    public static ArrayList<Section> superRecentSectionList=new ArrayList<Section>();
    public static ArrayList<Section> sectionList=new ArrayList<Section>();


    static {
        // Runs after the field initializers above, so the null defaults are replaced. With an
        // external storage root R, the values become R/Gallery and R/Gallery/, and the second ends
        // in a separator so a file name can be appended directly.
        EXTERNAL_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + GALLERY;
        DATABASE_PATH = EXTERNAL_DIRECTORY + "/";
    }


}

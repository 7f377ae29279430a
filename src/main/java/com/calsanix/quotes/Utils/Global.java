/*
 * Holds more process-wide static state: a favourites list, several place lists, two update flags
 * that start false, and a storage path. The path is built by field initializers when the class
 * first loads, and it ends in PhotoGallery, a different folder from the Gallery folder used by
 * Constants.EXTERNAL_DIRECTORY.
 */
package com.calsanix.quotes.Utils;

import android.os.Environment;

import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.Models.PlaceModel;
import com.calsanix.quotes.Models.PlaceSectionItem;

import java.util.ArrayList;

public class Global {
    public static String TIMESTAMP = "INT_Timestamp";

    public static ArrayList<CustomMedia> FAVOURITE_LIST = new ArrayList<>();
    public static ArrayList<PlaceModel> PLACEITEM_ARRAY_LIST = new ArrayList<>();
    public static ArrayList<PlaceModel> PLACEITEM_ARRAY_LIST1 = new ArrayList<>();



    public static ArrayList<PlaceModel> PLACEITEM_IMAGELIST = new ArrayList<>();

    public static boolean isUpdateAlbumList = false;
    public static boolean isUpdateAlbum = false;

    public static ArrayList<PlaceModel> PLACE_ARRAY_LIST = new ArrayList<>();
    public static ArrayList<PlaceSectionItem> PlaceSectionItemList =new ArrayList<>();
    public static String EXTERNAL_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "PhotoGallery";
    public static String DATABASE_PATH = EXTERNAL_DIRECTORY + "/";



}

package com.calsanix.quotes.Adapter;

import android.app.Activity;

import com.calsanix.quotes.Models.Album;
import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.Utils.Constants;

import java.util.ArrayList;

/** Video folders of Constants.VideoList; a tap opens the folder's videos in the viewer. */
public class Adapter_VideoAlbum extends Adapter_Album {
    public Adapter_VideoAlbum(Activity activity, int mode) {
        super(activity, mode);
    }

    @Override
    public ArrayList<Album> albums() {
        return Constants.VideoList;
    }

    @Override
    public ArrayList<CustomMedia> media() {
        return Constants.VIDEO_ALBUM_LIST;
    }
}

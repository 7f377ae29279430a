package com.calsanix.quotes.photoediting.utils.dailymotion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of videos as the API answers it.
 */
public class VideosList {
    @SerializedName("list")
    public List<DmVideo> videosList;

    public List<DmVideo> getVideosList() {
        return videosList;
    }
}

/*
 * Gson model of one video in the API's lists; fields without @SerializedName use the JSON key of
 * the same name.
 */
package com.calsanix.quotes.photoediting.utils.dailymotion;

import com.google.gson.annotations.SerializedName;

/**
 * One video of the API's lists; favorite and watchLater are local flags, not sent by the API.
 */
public class DmVideo {
    public String id;
    public String title;
    public String channel;
    public String country;
    public String language;
    public long duration;
    @SerializedName("created_time")
    public long createdTime;
    @SerializedName("likes_total")
    public long likesTotal;
    @SerializedName("views_total")
    public long viewsTotal;
    @SerializedName("thumbnail_480_url")
    public String thumbnailUrl;

    /**
     * transient makes Gson skip both flags, so parsing leaves them false and only the setters
     * below change them.
     */
    public transient boolean favorite;
    public transient boolean watchLater;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setWatchLater(boolean watchLater) {
        this.watchLater = watchLater;
    }
}

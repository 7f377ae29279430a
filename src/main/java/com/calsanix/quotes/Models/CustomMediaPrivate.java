/*
 * Describes one media item by id, type, taken time in milliseconds and as text, bucket id, parent
 * and path, plus a second path in dMediaNewPath and a duration string. The eight-argument
 * constructor sets every field except Duration, which starts null until setDuration runs; the
 * empty constructor leaves all fields at defaults. toString lists every field but Duration.
 */
package com.calsanix.quotes.Models;

public class CustomMediaPrivate {
    /**
     * Capitalised unlike the other fields; getDuration and setDuration are its only accessors.
     */
    public String Duration;
    public String dMediaBucketId;
    public int dMediaId;
    /**
     * Kept next to dMediaPath so one record carries both paths; nothing here ties their values
     * together.
     */
    public String dMediaNewPath;
    public String dMediaParent;
    public String dMediaPath;
    public long dMediaTakenMilli;
    public String dMediaTakenTime;
    public int dMediaType;


    public CustomMediaPrivate() {
    }

    /**
     * Argument order ends with mediaPath then mediaNewPath, both strings, so swapping the two
     * still compiles and silently exchanges the paths.
     */
    public CustomMediaPrivate(int mediaId, int mediaType, long mediaTakenMilli, String mediaTakenTime, String mediaBucketId, String mediaParent, String mediaPath, String mediaNewPath) {
        this.dMediaId = mediaId;
        this.dMediaType = mediaType;
        this.dMediaTakenMilli = mediaTakenMilli;
        this.dMediaTakenTime = mediaTakenTime;
        this.dMediaBucketId = mediaBucketId;
        this.dMediaParent = mediaParent;
        this.dMediaPath = mediaPath;
        this.dMediaNewPath = mediaNewPath;
    }

    public String getDuration() {
        return this.Duration;
    }

    public String getMediaBucketId() {
        return this.dMediaBucketId;
    }

    public int getMediaId() {
        return this.dMediaId;
    }

    public String getMediaNewPath() {
        return this.dMediaNewPath;
    }

    public String getMediaParent() {
        return this.dMediaParent;
    }

    public String getMediaPath() {
        return this.dMediaPath;
    }

    public long getMediaTakenMilli() {
        return this.dMediaTakenMilli;
    }

    public String getMediaTakenTime() {
        return this.dMediaTakenTime;
    }

    public int getMediaType() {
        return this.dMediaType;
    }

    public void setDuration(String duration) {
        this.Duration = duration;
    }

    public void setMediaBucketId(String mediaBucketId) {
        this.dMediaBucketId = mediaBucketId;
    }

    public void setMediaId(int mediaId) {
        this.dMediaId = mediaId;
    }

    public void setMediaNewPath(String mediaNewPath) {
        this.dMediaNewPath = mediaNewPath;
    }

    public void setMediaParent(String mediaParent) {
        this.dMediaParent = mediaParent;
    }

    public void setMediaPath(String mediaPath) {
        this.dMediaPath = mediaPath;
    }

    public void setMediaTakenMilli(long mediaTakenMilli) {
        this.dMediaTakenMilli = mediaTakenMilli;
    }

    public void setMediaTakenTime(String mediaTakenTime) {
        this.dMediaTakenTime = mediaTakenTime;
    }

    public void setMediaType(int mediaType) {
        this.dMediaType = mediaType;
    }

    /**
     * Example: id 3, type 1, millis 1000, time "t", bucket "b", parent "p", path "/a", new path
     * "/b" gives "CustomMediaPrivate{dMediaId=3, dMediaType=1, dMediaTakenMilli=1000,
     * dMediaTakenTime='t', dMediaBucketId='b', dMediaParent='p', dMediaPath='/a',
     * dMediaNewPath='/b'}".
     */
    public String toString() {
        StringBuilder r = new StringBuilder("CustomMediaPrivate{dMediaId=");
        r.append(this.dMediaId);
        r.append(", dMediaType=");
        r.append(this.dMediaType);
        r.append(", dMediaTakenMilli=");
        r.append(this.dMediaTakenMilli);
        r.append(", dMediaTakenTime='");
        r.append(this.dMediaTakenTime).append('\'').append(", dMediaBucketId='");
        r.append(this.dMediaBucketId).append('\'').append(", dMediaParent='");
        r.append(this.dMediaParent).append('\'').append(", dMediaPath='");
        r.append(this.dMediaPath).append('\'').append(", dMediaNewPath='");
        r.append(this.dMediaNewPath);
        r.append('\'');
        r.append('}');
        return r.toString();
    }


}

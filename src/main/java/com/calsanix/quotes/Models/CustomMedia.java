/*
 * Describes one media item by id, type, taken time as both milliseconds and text, bucket id,
 * parent and path, plus a duration string and a checked flag. The seven-argument constructor fills
 * the descriptive fields; duration and isChecked are set only through their setters, so they start
 * null and false. toString prints just the id, parent and path.
 */
package com.calsanix.quotes.Models;

public class CustomMedia {
    public String duration;
    public boolean isChecked;
    public String dMediaBucketId;
    public int dMediaId;
    public String dMediaParent;
    public String dMediaPath;
    /**
     * The millisecond and text forms of the taken time are stored separately; nothing here derives
     * one from the other, so callers keep them consistent.
     */
    public long dMediaTakenMilli;
    public String dMediaTakenTime;
    public int dMediaType;

    public CustomMedia() {
    }

    /**
     * Argument order is id, type, millis, time text, bucket id, parent, path; the last four are
     * all strings, so a swap among them still compiles.
     */
    public CustomMedia(int mediaId, int mediaType, long mediaTakenMilli, String mediaTakenTime, String mediaBucketId, String mediaParent, String mediaPath) {
        this.dMediaId = mediaId;
        this.dMediaType = mediaType;
        this.dMediaTakenMilli = mediaTakenMilli;
        this.dMediaTakenTime = mediaTakenTime;
        this.dMediaBucketId = mediaBucketId;
        this.dMediaParent = mediaParent;
        this.dMediaPath = mediaPath;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getMediaBucketId() {
        return this.dMediaBucketId;
    }

    public int getMediaId() {
        return this.dMediaId;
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

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMediaBucketId(String mediaBucketId) {
        this.dMediaBucketId = mediaBucketId;
    }

    public void setMediaId(int mediaId) {
        this.dMediaId = mediaId;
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
     * Prints only three fields, e.g. id 7, parent DCIM, path /a.jpg gives
     * "superCustomMedia{dMediaId=7, dMediaParent='DCIM', dMediaPath='/a.jpg'}".
     */
    public String toString() {
        StringBuilder r = new StringBuilder("superCustomMedia{dMediaId=");
        r.append(this.dMediaId);
        r.append(", dMediaParent='");
        r.append(this.dMediaParent).append('\'').append(", dMediaPath='");
        r.append(this.dMediaPath);
        r.append('\'');
        r.append('}');
        return r.toString();
    }
}

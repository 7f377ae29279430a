/*
 * Plain holder for one media row: id, type, taken time in milliseconds, bucket id, parent and
 * path. The fields are public and are filled directly by callers. The getters only return them,
 * with no checks.
 */
package com.calsanix.quotes.Models;

/** A media item of a place, as DBHelper.addToPrivatePlace stores it. */
public class PlaceModel {
    public int dMediaId;
    public int dMediaType;
    public long dMediaTakenMilli;
    public String dMediaBucketId;
    public String dMediaParent;
    public String dMediaPath;

    public int getMediaId() {
        return this.dMediaId;
    }

    public int getMediaType() {
        return this.dMediaType;
    }

    public long getMediaTakenMilli() {
        return this.dMediaTakenMilli;
    }

    public String getMediaBucketId() {
        return this.dMediaBucketId;
    }

    public String getMediaParent() {
        return this.dMediaParent;
    }

    public String getMediaPath() {
        return this.dMediaPath;
    }
}

/*
 * Describes one media bucket by id, name, a path, a count and a type, with plain accessors and a
 * space-separated toString.
 */
package com.calsanix.quotes.Models;

public class Album {
    public int dCount;
    public String dMediaBucketId;
    public String dMediaBucketName;
    public String dMediaPath;
    public int dMediaType;


    /**
     * Parameters go bid, bname, path, count, type; count and type are both int, so passing them in
     * swapped order still compiles.
     */
    public Album(String bid, String bname, String path, int count, int type) {
        this.dMediaBucketId = bid;
        this.dMediaBucketName = bname;
        this.dMediaPath = path;
        this.dCount = count;
        this.dMediaType = type;
    }

    public int getCount() {
        return this.dCount;
    }

    public String getMediaBucketId() {
        return this.dMediaBucketId;
    }

    public String getMediaBucketName() {
        return this.dMediaBucketName;
    }

    public String getMediaPath() {
        return this.dMediaPath;
    }

    public int getMediaType() {
        return this.dMediaType;
    }

    public void setCount(int count) {
        this.dCount = count;
    }

    public void setMediaBucketId(String bucketId) {
        this.dMediaBucketId = bucketId;
    }

    public void setMediaBucketName(String bucketName) {
        this.dMediaBucketName = bucketName;
    }

    public void setMediaPath(String path) {
        this.dMediaPath = path;
    }

    public void setMediaType(int type) {
        this.dMediaType = type;
    }

    /**
     * Prints the fields in constructor order, e.g. id 12, name Camera, path /a.jpg, count 5, type
     * 1 gives "Album{ 12 Camera /a.jpg 5 1 }"; null strings print as "null".
     */
    public String toString() {
        StringBuilder r = new StringBuilder("Album{ ");
        r.append(this.dMediaBucketId);
        r.append(" ");
        r.append(this.dMediaBucketName);
        r.append(" ");
        r.append(this.dMediaPath);
        r.append(" ");
        r.append(this.dCount);
        r.append(" ");
        r.append(this.dMediaType);
        r.append(" }");
        return r.toString();
    }
}

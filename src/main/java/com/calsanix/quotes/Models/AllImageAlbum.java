/*
 * Plain holder for one image entry: its id, title, path, bucket name and bucket path,
 * last-modified value, size, image total and a checked flag. With no declared constructor, the
 * strings start null, id starts 0 and isChecked starts false until setters run.
 */
package com.calsanix.quotes.Models;

public class AllImageAlbum {
    public String bucket;
    public int id;
    /**
     * Selection state, read with isChecked() and changed with setChecked().
     */
    public boolean isChecked;
    public String last_modified;
    public String path;
    public String pathOfBucket;
    /**
     * size, last_modified and totalImages are stored as strings, so numeric comparisons need
     * parsing first.
     */
    public String size;
    public String title;
    public String totalImages;

    public String getBucket() {
        return this.bucket;
    }

    public int getId() {
        return this.id;
    }

    public String getLast_modified() {
        return this.last_modified;
    }

    public String getPath() {
        return this.path;
    }

    public String getPathOfBucket() {
        return this.pathOfBucket;
    }

    public String getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTotalImages() {
        return this.totalImages;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_modified(String lastModified) {
        this.last_modified = lastModified;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPathOfBucket(String pathOfBucket) {
        this.pathOfBucket = pathOfBucket;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalImages(String totalImages) {
        this.totalImages = totalImages;
    }
}

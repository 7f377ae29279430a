/*
 * Shared base for list entries such as ContentItem, Header and AdItem, holding the union of their
 * fields: id, taken time, media type, parent, bucket id, image path, last-modified value, package
 * name, title, size, icon, app name and a checked flag. Each kind of entry uses only the fields it
 * needs. With no declared constructor, numbers start 0, strings null and isChecked false.
 * Subclasses that redeclare a field hide the one here, so field access through a ListItems
 * reference and the overridden accessor can return different values.
 */
package com.calsanix.quotes.Models;

public class ListItems {
    public int id;

    /**
     * Declared above the field it returns, which Java allows inside method bodies; paired with
     * setTakenMilli rather than a setter named after the field.
     */
    public long getTakenMilli() {
        return dMediaTakenMilli;
    }

    public long dMediaTakenMilli;
    public int dMediaType;
    public String dMediaParent;
    public String dMediaBucketId;
    public String al_imagepath;
    public String last_modified;
    public String packageName;
    public String title;
    public String size;

    public String getAl_imagepath() {
        return this.al_imagepath;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getIcon() {
        return this.icon;
    }

    public String icon;
    public String appName;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Read through isChecked() and written through setChecked(), the pair that ContentItem
     * overrides.
     */
    public boolean isChecked;

    public int getId() {
        return this.id;
    }

    public String getLast_modified() {
        return this.last_modified;
    }

    public String getMediaBucketId() {
        return this.dMediaBucketId;
    }

    public String getMediaParent() {
        return this.dMediaParent;
    }

    public int getMediaType() {
        return this.dMediaType;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAl_imagepath(String imagePath) {
        this.al_imagepath = imagePath;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_modified(String lastModified) {
        this.last_modified = lastModified;
    }

    public void setMediaBucketId(String mediaBucketId) {
        this.dMediaBucketId = mediaBucketId;
    }

    public void setMediaParent(String mediaParent) {
        this.dMediaParent = mediaParent;
    }

    public void setMediaType(int mediaType) {
        this.dMediaType = mediaType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTakenMilli(long takenMilli) {
        this.dMediaTakenMilli = takenMilli;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * A ListItems subtype for one content entry: image path, last-modified value, size, title and a
 * checked flag.
 */
package com.calsanix.quotes.Models;

public class ContentItem extends ListItems {

    /**
     * All five fields hide the same-named ListItems fields; every accessor here overrides its
     * inherited twin, so calls read and write these copies, while direct field access through a
     * ListItems reference sees the inherited ones.
     */
    public String al_imagepath;
    public String last_modified;
    public String size;
    public String title;
    public boolean isChecked;
    public ContentItem(){
    }

    public String getAl_imagepath() {
        return al_imagepath;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAl_imagepath(String al_imagepath) {
        this.al_imagepath = al_imagepath;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * A ListItems subtype for a header entry, adding a date and a location to a size, last-modified
 * value and title.
 */
package com.calsanix.quotes.Models;

public class Header extends ListItems{

    /**
     * date and location exist only here; size, last_modified and title hide the ListItems fields
     * of the same names, and the overriding accessors here read and write these copies rather than
     * the inherited ones.
     */
    public String date;
    public String location;
    public String size;
    public String last_modified;
    public String title;

    public Header() {
    }

    public String getDate() {
        return date;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getLocation() {
        return location;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

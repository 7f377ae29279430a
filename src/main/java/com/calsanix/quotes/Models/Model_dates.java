/*
 * Groups four lists of strings, titles, last-modified values, image paths and sizes, under one
 * date string. The lists start null until set, and nothing here keeps their lengths equal.
 */
package com.calsanix.quotes.Models;

import java.util.ArrayList;

public class Model_dates {
    public ArrayList<String> title;
    public ArrayList<String> last_modified;
    public ArrayList<String> al_imagepath;
    public ArrayList<String> size;
    public String date;

    public Model_dates() {
    }

    public ArrayList<String> getAl_imagepath() {
        return al_imagepath;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<String> getLast_modified() {
        return last_modified;
    }

    public ArrayList<String> getSize() {
        return size;
    }

    public ArrayList<String> getTitle() {
        return title;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter and the reverse.
     */
    public void setAl_imagepath(ArrayList<String> al_imagepath) {
        this.al_imagepath = al_imagepath;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLast_modified(ArrayList<String> last_modified) {
        this.last_modified = last_modified;
    }

    public void setSize(ArrayList<String> size) {
        this.size = size;
    }

    public void setTitle(ArrayList<String> title) {
        this.title = title;
    }
}

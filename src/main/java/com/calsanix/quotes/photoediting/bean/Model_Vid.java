/*
 * Holds one video entry as plain strings (name, path, thumbnail, duration, resolution, size) plus
 * a selection flag. The fields are public, so callers may skip the getters and setters, and both
 * routes change the same state. Duration, resolution and size are kept as text, so any parsing or
 * formatting is left to callers.
 */
package com.calsanix.quotes.photoediting.bean;

public class Model_Vid {
    public String duration;

    public String resolution;

    public String size;

    public String str_name;

    public String str_path;

    public String str_thumb;

    /**
     * Starts false on every new instance and changes only through setBoolean_selected or a direct
     * field write, so a list can toggle entries in place.
     */
    public boolean boolean_selected;

    public String getDuration() {
        return this.duration;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getSize() {
        return this.size;
    }

    public String getStr_name() {
        return this.str_name;
    }

    public String getStr_path() {
        return this.str_path;
    }

    public String getStr_thumb() {
        return this.str_thumb;
    }

    public boolean isBoolean_selected() {
        return this.boolean_selected;
    }

    public void setBoolean_selected(boolean selected) {
        this.boolean_selected = selected;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStr_name(String name) {
        this.str_name = name;
    }

    public void setStr_path(String path) {
        this.str_path = path;
    }

    public void setStr_thumb(String thumb) {
        this.str_thumb = thumb;
    }
}

package com.calsanix.quotes.Models;

import java.util.ArrayList;

/** A place (city) with its images, or only a stored count and cover when the images are not loaded. */
public class PlacesAlbum extends PlacesAlbums {
    public boolean isChecked;
    public String dCity;
    public String dCover;
    public int count;
    /**
     * Null unless filled. Nothing here ties count or dCover to this list, so set them together.
     */
    public ArrayList<PlacesImages> placesImages;

    public String getdCity() {
        return this.dCity;
    }

    public String getdCover() {
        return this.dCover;
    }

    public int getCount() {
        return this.count;
    }

    public ArrayList<PlacesImages> getPlacesImages() {
        return this.placesImages;
    }
}

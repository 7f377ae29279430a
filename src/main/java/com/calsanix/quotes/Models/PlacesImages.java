/*
 * Carries one image file path of a place album.
 */
package com.calsanix.quotes.Models;

public class PlacesImages {
    public String path;

    public String getPath() {
        return this.path;
    }
}

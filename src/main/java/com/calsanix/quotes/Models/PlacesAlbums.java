package com.calsanix.quotes.Models;

/** Base type of the place list rows: PlacesAlbum, or AdLocation for an ad slot. */
public class PlacesAlbums {
}

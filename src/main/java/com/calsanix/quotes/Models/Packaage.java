package com.calsanix.quotes.Models;

/** An entry of PlacesPhotoandVideo.dPackages; nothing reads its members. */
public class Packaage {
}

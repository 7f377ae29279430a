/*
 * Holds an app's icon string, package name and display name as a PlacesAlbums subtype, with plain
 * getters and setters.
 */
package com.calsanix.quotes.Models;

public class AdLocation extends PlacesAlbums {

    /**
     * The no-argument constructor sets nothing, so each field stays null until its setter runs.
     */
    public String icon;
    public String packageName;
    public String appName;

    public AdLocation() {
    }

    public String getAppName() {
        return this.appName;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}

/*
 * A ListItems subtype holding an app's icon string, package name and display name.
 */
package com.calsanix.quotes.Models;

public class AdItem extends ListItems {

    /**
     * These fields hide the same-named ListItems fields; the accessors here override the inherited
     * ones, so calls reach these copies while field access through a ListItems reference reads the
     * inherited ones.
     */
    public String icon;
    public String packageName;
    public String appName;

    public AdItem() {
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

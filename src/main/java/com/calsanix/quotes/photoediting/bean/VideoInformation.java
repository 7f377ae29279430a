/*
 * Groups a video name and a website string with a list of UrlInformation entries. setUrlInfos
 * stores the list reference itself and getUrlInfos returns that same object, so edits made through
 * either are seen by every holder. The list is null until it is set.
 */
package com.calsanix.quotes.photoediting.bean;

import java.util.List;

public class VideoInformation {
    public List<UrlInformation> urlInfos;
    public String videoname;
    public String website;

    public List<UrlInformation> getUrlInfos() {
        return this.urlInfos;
    }

    public String getVideoname() {
        return this.videoname;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setUrlInfos(List<UrlInformation> urlInfos) {
        this.urlInfos = urlInfos;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}

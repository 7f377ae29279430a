package com.calsanix.quotes.photoediting.bean;

/**
 * One downloadable quality of a video: its format label and its URL.
 */
public class UrlInformation {
    /**
     * No checks or defaults, so both fields stay null until set.
     */
    public String format;
    public String url;

    public String getFormat() {
        return this.format;
    }

    public String getUrl() {
        return this.url;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.calsanix.quotes.photoediting;

/**
 * API_BASE_URL is a mutable static, not a constant. It ends with a slash so relative endpoint
 * paths resolve under it.
 */
public class AppConfig {
    public static final String VIDEO = "video";
    public static final String MUSIC = "music";

    /** Base URL of the video site's API; a run or test points it at the stand-in server. */
    public static String API_BASE_URL = "https://api.dailymotion.com/";
}

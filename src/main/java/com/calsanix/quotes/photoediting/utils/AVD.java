/*
 * Lazily created singleton holding the trending videos, the channel list and each channel's videos
 * keyed by a String, so screens can reuse them after one load. The two lists are null until set.
 * The map exists from the start, and callers fill it through its getter, which hands out the
 * shared map itself.
 */
package com.calsanix.quotes.photoediting.utils;

import com.calsanix.quotes.photoediting.utils.dailymotion.DmChannel;
import com.calsanix.quotes.photoediting.utils.dailymotion.DmVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Process-wide cache of the lists loaded from the video site's API.
 */
public class AVD {
    public static AVD INSTANCE;

    public ArrayList<DmVideo> trendingList;
    public LinkedList<DmChannel> dmChannels;
    public HashMap<String, LinkedList<DmVideo>> channelVideosMap = new HashMap<>();

    public static synchronized AVD getINSTANCE() {
        // synchronized, so two threads calling for the first time at once still get a single
        // instance.
        if (INSTANCE == null) {
            INSTANCE = new AVD();
        }
        return INSTANCE;
    }

    public ArrayList<DmVideo> getTrendingList() {
        return trendingList;
    }

    public void setTrendingList(ArrayList<DmVideo> trendingList) {
        this.trendingList = trendingList;
    }

    public LinkedList<DmChannel> getDmChannels() {
        return dmChannels;
    }

    public void setDmChannels(LinkedList<DmChannel> dmChannels) {
        this.dmChannels = dmChannels;
    }

    public HashMap<String, LinkedList<DmVideo>> getChannelVideosMap() {
        return channelVideosMap;
    }
}

package com.calsanix.quotes.photoediting.utils.dailymotion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of channels as the API answers it.
 */
public class ChannelsList {
    /**
     * Gson fills this from the JSON "list" array. It stays null when that key is absent.
     */
    @SerializedName("list")
    public List<DmChannel> channelsList;

    public List<DmChannel> getChannelsList() {
        return channelsList;
    }
}

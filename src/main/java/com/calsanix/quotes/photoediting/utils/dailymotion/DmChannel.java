/*
 * Gson model of one channel from the API; created_time maps to createdTime, and Serializable lets
 * it travel in Intent extras or Bundles.
 */
package com.calsanix.quotes.photoediting.utils.dailymotion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DmChannel implements Serializable {
    public String id;
    public String name;
    @SerializedName("created_time")
    public long createdTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Wraps an injected SharedPreferences so callers can read and write single string, int and boolean
 * values by key. Each getter returns its second argument when the key is absent.
 */
package com.calsanix.quotes.photoediting.database;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class SharedPref {
    public SharedPreferences preferences;

    @Inject
    public SharedPref(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getSpString(String key, String value) {
        return preferences.getString(key, value);
    }

    public int getSpInt(String key, int value) {
        return preferences.getInt(key, value);
    }

    public boolean getSpBoolean(String key, boolean value) {
        return preferences.getBoolean(key, value);
    }

    /**
     * Each setter opens its own editor and uses apply(), so later reads see the new value at once
     * while the disk write happens asynchronously.
     */
    public void setSpString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setSpInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setSpBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

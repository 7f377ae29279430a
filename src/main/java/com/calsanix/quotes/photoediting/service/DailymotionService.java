/*
 * AsyncTask that turns a video page URL into a map from quality label to MP4 URL, plus the title.
 * doInBackground calls the API and fills the fields, and onPostExecute reads them and picks the
 * callback. Any exception, including a body without "qualities", is only logged, so a failure
 * shows up as an empty map.
 */
package com.calsanix.quotes.photoediting.service;

import android.content.Context;
import android.os.AsyncTask;

import com.calsanix.quotes.photoediting.AppConfig;
import com.calsanix.quotes.photoediting.hd_video.downloader.utilities.Trace;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves a video page URL (".../video/<id>") to its downloadable qualities and title through the
 * API at AppConfig.API_BASE_URL, off the main thread; the listener is called on the main thread.
 */
public class DailymotionService extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String url;
    public CompleteListener listener;
    public HashMap<String, String> qualities = new HashMap<>();
    public String title;

    public interface CompleteListener {
        void onSuccess(HashMap<String, String> qualities, String url, String title);

        void onFailure();
    }

    /**
     * The flag is not used: both callers pass false.
     */
    public DailymotionService(Context context, String url, boolean flag, CompleteListener listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Takes everything after the last "/video/": ".../video/x7abc" gives "x7abc", and a
        // trailing query string stays in the id; without "/video/", lastIndexOf is -1 and only the
        // first six characters are dropped.
        String id = url.substring(url.lastIndexOf("/video/") + "/video/".length());
        Request request = new Request.Builder().url(AppConfig.API_BASE_URL + "video/" + id + "?fields=title,qualities").build();
        // The HTTP status is not looked at; whatever body comes back is parsed as JSON.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            title = json.optString("title");
            JSONObject qualityJson = json.getJSONObject("qualities");
            for (Iterator<String> keys = qualityJson.keys(); keys.hasNext(); ) {
                String quality = keys.next();
                JSONArray streams = qualityJson.getJSONArray(quality);
                for (int i = 0; i < streams.length(); i++) {
                    JSONObject stream = streams.getJSONObject(i);
                    // Only plain files can be downloaded; playlists such as "auto" are skipped.
                    if (stream.optString("type").equals("video/mp4")) {
                        // When one label has several MP4 streams, the last one read is kept.
                        qualities.put(quality, stream.getString("url"));
                    }
                }
            }
        } catch (Exception e) {
            Trace.e("DailymotionService: " + e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // A title without any MP4 quality still counts as a failure.
        if (qualities.isEmpty()) {
            listener.onFailure();
        } else {
            listener.onSuccess(qualities, url, title);
        }
    }
}

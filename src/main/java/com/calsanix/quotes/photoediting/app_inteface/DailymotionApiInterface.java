/*
 * Retrofit description of three GET endpoints. Each returns an RxJava Single whose body the Gson
 * converter in AppModule parses, and each takes its filters as a map of query parameters.
 */
package com.calsanix.quotes.photoediting.app_inteface;

import com.calsanix.quotes.photoediting.utils.dailymotion.ChannelsList;
import com.calsanix.quotes.photoediting.utils.dailymotion.VideosList;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The video site's API, relative to AppConfig.API_BASE_URL.
 */
public interface DailymotionApiInterface {
    @GET("channels")
    Single<ChannelsList> getChannels(@QueryMap Map<String, String> options);

    @GET("videos")
    Single<VideosList> getVideos(@QueryMap Map<String, String> options);

    /**
     * channelId fills the {id} path segment, so "abc" requests channel/abc/videos.
     */
    @GET("channel/{id}/videos")
    Single<VideosList> getVideosByChannel(@Path("id") String channelId, @QueryMap Map<String, String> options);
}

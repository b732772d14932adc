/*
 * Declares the analytics endpoints under apps/{appId}. Two POSTs send watched and
 * currently-watching logs as JSON bodies, and a DELETE removes one currently-watching entry by its
 * key. Call<Void> means no response body is read.
 */
package com.garbeno.abssstations.data.remote;

import com.garbeno.abssstations.analytics.CurrentlyWatchingLog;
import com.garbeno.abssstations.analytics.WatchedLog;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VideoAnalyticsApi {

    @POST("apps/{appId}/analytics/watched")
    Call<Void> postWatched(@Path("appId") long applicationId, @Body WatchedLog log);

    @POST("apps/{appId}/analytics/currently_watching")
    Call<Void> postCurrentlyWatching(@Path("appId") long applicationId, @Body CurrentlyWatchingLog log);

    @DELETE("apps/{appId}/analytics/currently_watching/{id}")
    Call<Void> deleteCurrentlyWatching(@Path("appId") long applicationId, @Path("id") String keyId);

}

/*
 * Turns player callbacks into Tracker calls. Loading, play and stop are logged as named events,
 * and a watch session starts with a start time taken at the first onPlay after a reset.
 * onWatchFinished, onStop and stopWatching report the session through registerWatched, but only
 * when source, a non-empty content id and a start time are all set. Start time and url are then
 * cleared, while the content id is kept.
 */
package com.garbeno.abssstations;

import android.text.TextUtils;

import com.garbeno.abssstations.analytics.Tracker;

public class VideoWatchTracker {

    public enum PlaybackSource {
        app,
        chromecast
    }

    private final PlaybackSource source;
    private final Tracker tracker;
    private String contentId;
    private Long startTime;
    private String url;

    public VideoWatchTracker(PlaybackSource source, Tracker tracker) {
        this.source = source;
        this.tracker = tracker;
    }

    private boolean isReadyToRegister() {
        return source != null && !TextUtils.isEmpty(contentId) && startTime != null;
    }

    private void reportWatched() {
        if (isReadyToRegister()) {
            tracker.registerWatched(source.name(), contentId, startTime, System.currentTimeMillis(), url);
        }
        startTime = null;
        url = null;
    }

    public void onBuffering() {

    }

    public void onLoading() {
        tracker.logEvent("video_loading", null);
    }

    public void onPlay() {
        tracker.logEvent("video_play", null);
        // Repeated plays keep the first start. For example, onPlay at 1000 ms and again at 5000 ms
        // leaves startTime at 1000 until reportWatched clears it.
        if (startTime == null) {
            startTime = System.currentTimeMillis();
        }
        // The content id and url must be set before onPlay to be included in this call.
        if (isReadyToRegister()) {
            tracker.registerUserWatching(source.name(), contentId, startTime, url);
        }
    }

    public void onComplete() {

    }

    public void onWatchFinished() {
        reportWatched();
    }

    public void onStop() {
        onStop(true);
    }

    public void onStop(boolean unregisterUser) {
        tracker.logEvent("video_stop", null);
        if (unregisterUser) tracker.unregisterUserWatching();
        reportWatched();
    }


    public void onBitrateChanged(int value) {

    }

    public void onSeek() {

    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void stopWatching() {
        tracker.unregisterUserWatching();
        reportWatched();
    }

}

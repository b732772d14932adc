/*
 * Sends screen and custom events to Firebase Analytics and passes watch-tracking records to
 * background workers. init must run first. It stores the Firebase instance and the token, and most
 * methods then call checkIfIsInitialized, which throws a RuntimeException when init has not run.
 * registerUserWatching and unregisterUserWatching pass the token along and do nothing if no token
 * is set. registerWatched sends no token. Timestamps go to the workers in seconds, cut down by
 * integer division: for example, 1699999 ms becomes 1699 s.
 */
package com.garbeno.abssstations.analytics

import android.content.Context
import android.os.Bundle
import com.garbeno.abssstations.ARApplication
import com.garbeno.abssstations.data.remote.workers.CurrentlyWatchingWorker
import com.garbeno.abssstations.data.remote.workers.DeleteWatchingWorker
import com.garbeno.abssstations.data.remote.workers.WatchedWorker
import com.google.firebase.analytics.FirebaseAnalytics
import params.ParamsBuilder

object Tracker {

    private lateinit var analytics: FirebaseAnalytics
    private lateinit var token: String

    /**
     * This checks only analytics, because init assigns analytics and token together.
     */
    private fun checkIfIsInitialized() {
        if (!::analytics.isInitialized) {
            throw RuntimeException("Tracker not initialized. Context == null")
        }
    }

    @JvmStatic
    fun init(context: Context, token: String) {
        // Calling init again replaces both the Firebase instance and the token.
        analytics = FirebaseAnalytics.getInstance(context)
        this.token = token
    }

    fun logEvent(eventName: String, bundle: Bundle?) {
        checkIfIsInitialized()
        analytics.logEvent(eventName, bundle)
    }

    fun logScreen(screenName: String, screenClass: String) {
        checkIfIsInitialized()

        // Builds the standard screen_view event from the screen name and class so Firebase reports
        // it as a screen.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            ParamsBuilder().also {
                it.param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                it.param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            }.build()
        )
    }

    fun logWebViewScreen(screenName: String, screenClass: String, url: String?) {
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            ParamsBuilder().also {
                it.param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                it.param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                // The web_view_url parameter is added only when a url is given, so a null url adds
                // no empty key.
                url?.let { web_url -> it.param("web_view_url", web_url) }
            }.build()
        )
    }

    fun registerUserWatching(
        source: String,
        contentId: String,
        startTimestamp: Long,
        url: String?
    ) {
        checkIfIsInitialized()
        // Without a token the workers are never started, and the call is silently ignored.
        if (::token.isInitialized) {
            CurrentlyWatchingWorker.start(
                ARApplication.getInstance().applicationContext,
                token,
                source,
                contentId,
                startTimestamp / 1000,//convert to seconds
                url
            )
        }
    }

    fun registerWatched(
        source: String,
        contentId: String,
        startTimestamp: Long,
        endTimestamp: Long,
        url: String?
    ) {
        checkIfIsInitialized()
        // The end timestamp is truncated separately from the start, so the duration in seconds can
        // differ from the millisecond span by one.
        WatchedWorker.start(
            ARApplication.getInstance().applicationContext,
            source,
            contentId,
            startTimestamp / 1000,//convert to seconds
            endTimestamp / 1000,//convert to seconds
            url
        )
    }

    fun unregisterUserWatching() {
        checkIfIsInitialized()
        if (::token.isInitialized) {
            DeleteWatchingWorker.start(
                ARApplication.getInstance().applicationContext,
                token
            )
        }
    }
}

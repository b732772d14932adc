package core

import android.annotation.SuppressLint
import android.content.Context
import app.links.AppConfigs
import app.playback.PlaybackManager
import com.garbeno.abssstations.VideoWatchTracker
import com.garbeno.abssstations.analytics.Tracker
import com.garbeno.abssstations.data.DefaultRadiosRepository
import com.garbeno.abssstations.data.RadiosRepository
import java.util.concurrent.ConcurrentHashMap
import player.VideoPlayer

/**
 * The app's service locator. init must run first (ARApplication.onCreate does it); the
 * repository and the players need its context.
 */
@SuppressLint("StaticFieldLeak")
object AppComponent {

    /**
     * Application id of this app on the radios server (GET applications/{appId}), the same id the
     * video-analytics calls use.
     */
    const val APPLICATION_ID = 34L

    private lateinit var context: Context

    val instance: AppComponent
        get() = this

    val dataStore = ConcurrentHashMap<String, Any>()
    val cacheStore = ConcurrentHashMap<String, Any>()

    private val repository: RadiosRepository by lazy {
        DefaultRadiosRepository.createRepository(APPLICATION_ID, context)
    }

    val videoWatchTracker: VideoWatchTracker by lazy {
        VideoWatchTracker(VideoWatchTracker.PlaybackSource.app, Tracker)
    }

    /**
     * Keeps the application context and starts analytics with the install id as its token.
     */
    @JvmStatic
    fun init(context: Context, uniqueId: String) {
        this.context = context.applicationContext
        Tracker.init(this.context, uniqueId)
    }

    fun provideRadiosRepository(): RadiosRepository = repository

    fun provideAppConfigs(): AppConfigs = AppConfigs

    fun providePlaybackManager(): PlaybackManager = PlaybackManager

    fun provideTracker(): Tracker = Tracker

    /**
     * A new player on every call; the caller releases it.
     */
    fun provideVideoPlayer(): VideoPlayer = VideoPlayer(context)
}

/*
 * Opens the side-menu screen the way the app does, from the splash, then starts and ends a Cast
 * session. Starting the session must hand the live stream to the remote client with the station's
 * name and image URLs, pause the local THEOplayer and open the expanded controls. Ending it must
 * switch PlaybackManager back to the local source and resume the local player.
 */
package com.garbeno.abssstations.ui.main

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.content.ContentScreens.waitUntil
import app.content.StubBackend
import app.draneren.viewmodel.DranerenViewModel
import app.playback.PlaybackManager
import ar.unifetv.app.R
import com.garbeno.abssstations.manager.PlaybackSource
import com.garbeno.abssstations.ui.SplashScreenActivity
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.theoplayer.android.api.THEOplayerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Casting from the side-menu screen to a Cast session (the stand-in in stubs/cast). */
@RunWith(RobolectricTestRunner::class)
class MainCastTest {
    @get:Rule
    val backend = StubBackend()
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun sessionLoadsTheLiveStreamRemotelyAndItsEndReplaysLocally() {
        val activity = launchMain()
        val sessionManager = CastContext.getSharedInstance(app).sessionManager
        val radio = PlaybackManager.station!!
        val streamUrl = PlaybackManager.streamUrl
        val localPlayer = activity.findViewById<THEOplayerView>(R.id.theoPlayerView).player
        assertTrue(streamUrl!!.isNotEmpty())
        assertFalse(localPlayer.isPaused)

        // Session listeners run through the main looper, so idle() follows each session change
        // before anything is checked.
        sessionManager.startSession(Intent())
        idle()

        assertEquals(PlaybackSource.REMOTE, PlaybackManager.source)
        val client = sessionManager.currentCastSession!!.remoteMediaClient!!
        val info = client.mediaInfo!!
        assertEquals(streamUrl, info.contentId)
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, info.streamType)
        assertEquals(radio.name, info.metadata!!.getString(MediaMetadata.KEY_TITLE))
        // Thumbnail first, then portrait: this check depends on the order of the images as well as
        // their URLs.
        assertEquals(listOf(radio.getThumbnailUrl(), radio.getPortraitUrl()), info.metadata!!.images.map { it.url.toString() })
        assertTrue(client.isPlaying)
        assertTrue(localPlayer.isPaused)
        assertEquals(ExpandedControlsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        sessionManager.endCurrentSession(true)
        idle()
        assertEquals(PlaybackSource.LOCAL, PlaybackManager.source)
        assertFalse(localPlayer.isPaused)
    }

    private fun launchMain(): MainSideMenuActivity {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // The splash starts the next screen asynchronously; only its recorded intent is awaited,
        // Robolectric does not launch it.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The main screen picks its home from the content this start loads.
        waitUntil { DranerenViewModel.isContentInfoLoaded() }
        // Built from the splash's own recorded intent, so the screen gets exactly the intent the
        // app would deliver.
        val activity = Robolectric.buildActivity(MainSideMenuActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { PlaybackManager.station != null }
        idle()
        return activity
    }

    /**
     * Runs every task due on the main looper within the next second of its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/*
 * Starts StreamService against a local stub media server and checks, through the playback codes it
 * broadcasts, how it reacts to a stop command, a becoming-noisy broadcast, audio focus changes and
 * a stream that cannot load. Robolectric creates no service by itself, so each test hands the
 * recorded start intent to a ServiceController. Later commands are delivered by calling
 * onStartCommand with the next recorded intent. Playback on the player's thread and callbacks on
 * the main looper both have to advance, which waitUntil does by sleeping and idling in turn.
 */
package com.garbeno.abssstations.service

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.playback.PlaybackManager
import com.garbeno.abssstations.domain.Radio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StreamServiceTest {
    private lateinit var server: StubServer
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The shadow records every focus request and the last abandoned focus listener, which the
     * focus tests read back to compare listeners by identity.
     */
    private val audio = shadowOf(app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)

    @Before
    fun setUp() {
        // PlaybackManager.station is process-wide state, and the foreground notification's title
        // is checked against this radio's name; tearDown clears it so no later test inherits radio
        // 93.
        server = StubServer.start(0, StubServer.DEFAULT_DATA)
        PlaybackManager.station = Radio(93, "Unife TV", "es", "#0D47A1", "#FFC107",
            null, null, null, 0, 0, null, null)
    }

    @After
    fun tearDown() {
        PlaybackManager.station = null
        server.stop()
    }

    /** The key_playback values broadcast so far, in order. */
    private fun states(): List<Int> = shadowOf(app).broadcastIntents
        .filter { it.action == "com.garbeno.abssstations.UPDATES_UNIFE_TV_ARG" }
        .map { it.getIntExtra("key_playback", -1) }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls against wall-clock time for at most ten seconds. Each round gives the player's
        // thread 20 ms of real time, then runs the main-looper tasks due in the next 20 ms so
        // posted callbacks and broadcasts land.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; broadcasts ${states()}" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun start(url: String): ServiceController<StreamService> {
        // startPlayback only records a start intent; building the service from that intent and
        // calling startCommand with start id 1 is what actually runs it.
        StreamService.startPlayback(app, url)
        return Robolectric.buildService(StreamService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
    }

    private fun wifiLockHeld(service: StreamService): Boolean =
        (StreamService::class.java.getDeclaredField("wifiLock").apply { isAccessible = true }
            .get(service) as WifiManager.WifiLock).isHeld

    @Test
    fun startBroadcastsBufferingThenPlayingAndStopEndsTheService() {
        // Not the WAV: its PCM plays out as fast as it is written here, so it can end (and take the
        // notification down) before the check. The MP3 plays on the test's clock.
        val service = start(server.origin() + "/v1/media/seg0.mp3")
        waitUntil { 2 in states() }
        // Code 1 must be the first broadcast, ahead of the code 2 the wait above saw, which is the
        // buffering-then-playing order this test checks.
        assertEquals(1, states().first())
        assertEquals("Unife TV", shadowOf(service.get()).lastForegroundNotification
            .extras.getString(Notification.EXTRA_TITLE))

        StreamService.sendStopCommand(app)
        // The stop intent is only recorded until it is delivered here by hand, as start id 2.
        service.get().onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        assertEquals(0, states().last())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun becomingNoisyWhilePlayingStops() {
        val service = start(server.origin() + "/v1/media/seg0.mp3")
        waitUntil { 2 in states() }
        val focus = audio.lastAudioFocusRequest.listener
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) // played on, quieter
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        shadowOf(Looper.getMainLooper()).idle()
        // The noisy broadcast reaches the service as another recorded start intent; delivering it
        // must end playback with code 0, stop the service and give up the same focus listener.
        service.get().onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        assertEquals(0, states().last())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertSame(focus, audio.lastAbandonedAudioFocusListener)
    }

    @Test
    fun streamThatFailsBroadcastsErrorAfterSixSecondsAndStops() {
        val service = start(server.origin() + "/v1/media/missing.mp3")
        waitUntil { 0 in states() } // the player gave up: back to idle
        assertFalse(wifiLockHeld(service.get()))
        // The error code is posted on the main looper's clock, six seconds after the player gives
        // up, so it appears only once that much looper time has been run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, states().first())
        assertEquals(3, states().last())
        assertFalse(2 in states())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun transientFocusLossResumesOnRegain() {
        val service = start(server.origin() + "/v1/media/seg0.mp3")
        waitUntil { 2 in states() }
        val focus = audio.lastAudioFocusRequest.listener

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) // a call comes in
        // Counting the code-2 broadcasts sent so far lets the wait below tell a new one after the
        // regain from those already sent.
        val played = states().count { it == 2 }
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        waitUntil { states().count { it == 2 } > played }
        assertFalse(shadowOf(service.get()).isStoppedBySelf)

        // Ended while it waits for focus: the focus request and the noisy receiver go too.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        service.destroy()
        assertSame(focus, audio.lastAbandonedAudioFocusListener)
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === focus })
    }
}

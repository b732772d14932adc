/*
 * Starts VideoActivity from a bare caller activity with an HLS URL on the stub server. It checks
 * that the activity's one fragment gives its player that URL and sets it to play when ready, and
 * that pressing back finishes the activity with RESULT_OK.
 */
package com.garbeno.abssstations.ui.video

import android.app.Activity
import android.os.Looper
import com.garbeno.abssstations.ui.video.widget.VideoPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0, StubServer.DEFAULT_DATA)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun fullScreenVideoPlaysTheUrlAndBackReturnsOk() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = server.origin() + "/v1/media/live.m3u8"
        VideoActivity.start(caller, url)
        // start launches the activity for a result, so the request and its request code are read
        // from the caller's recorded starts.
        val request = shadowOf(caller).nextStartedActivityForResult
        assertEquals(234, request.requestCode)

        val video = Robolectric.buildActivity(VideoActivity::class.java, request.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one fragment is attached, and the cast fails unless its
        // root view is the VideoPlayerView.
        val view = video.supportFragmentManager.fragments.single().requireView() as VideoPlayerView
        val player = view.player!!
        assertEquals(url, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(player.playWhenReady)

        // Back must both set RESULT_OK and finish the activity.
        video.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(video).resultCode)
        assertTrue(video.isFinishing)
    }
}

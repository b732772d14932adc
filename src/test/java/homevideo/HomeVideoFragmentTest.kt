/*
 * Builds the side-menu screen directly, without the splash, with the API host pointed at a local
 * stub server. It checks that the home fragment plays the radio's video link, uses the radio's
 * colour as its background and goes idle on the stop button. It then plays again and recreates the
 * screen to check that the player captured before recreation still reaches the ready state.
 */
package homevideo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageButton
import ar.unifetv.app.R
import com.garbeno.abssstations.data.remote.ApiHost
import com.garbeno.abssstations.manager.PlaybackState
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.ui.video.widget.VideoPlayerView
import com.google.android.exoplayer2.Player
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeVideoFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0, StubServer.DEFAULT_DATA)
        // ApiHost.PROPERTY points the app's API at the stub server; tearDown clears it so other
        // tests do not inherit this host.
        System.setProperty(ApiHost.PROPERTY, server.origin())
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiHost.PROPERTY)
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            // The real sleep lets the player's loading threads progress; idleFor then runs the
            // main-looper tasks due in the next 20 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun homePlaysTheRadioVideoLinkInTheRadioColoursAndStops() {
        val screen = Robolectric.buildActivity(MainSideMenuActivity::class.java).setup()
        val activity = screen.get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.frame_container) as HomeVideoFragment
        val video = home.requireView().findViewById<VideoPlayerView>(R.id.videoPlayer)
        waitUntil { video.player?.currentMediaItem != null }

        val player = video.player!!
        assertEquals(server.origin() + "/v1/media/live.m3u8",
            player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals(true, player.playWhenReady)
        // The radio's colour from the stub data, parsed to the int a ColorDrawable holds.
        assertEquals(Color.parseColor("#0D47A1"), (home.requireView().background as ColorDrawable).color)

        video.findViewById<ImageButton>(R.id.stop).performClick()
        assertEquals(PlaybackState.IDLE, video.state)
        assertEquals(Player.STATE_IDLE, player.playbackState)

        // A rotation keeps the player; what it reports later finds no view.
        video.findViewById<ImageButton>(R.id.play).performClick()
        screen.recreate()
        // Waits on the player object captured before recreation, not on one fetched from the new
        // view.
        waitUntil { player.playbackState == Player.STATE_READY }
        // Torn down here because no @After destroys the screen.
        screen.pause().stop().destroy()
    }
}

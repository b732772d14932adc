/*
 * Checks that the home fragment picked by HomeFragmentFactory follows the content info loaded by
 * DranerenViewModel. It also checks that showing the video home fragment starts playback and
 * reports a watch to the stub server. setUp starts a stub server on a free port, points ApiHost at
 * it and counts every contentInfo result with an observer. load compares that count before and
 * after a request to wait for the next result. The test then adds the fragment to a bare
 * FragmentActivity that already has a MainViewModel for radio 93 and a PlaybackManager station,
 * and reads the playback state, the stream URL and the watches the server recorded.
 */
package app.draneren

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.draneren.viewmodel.DranerenViewModel
import app.draneren.viewmodel.HomeDranerenVideoFragment
import app.playback.PlaybackManager
import com.garbeno.abssstations.HomeFragmentFactory
import com.garbeno.abssstations.data.remote.ApiHost
import com.garbeno.abssstations.data.remote.draneren.ContentInfo
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.manager.PlaybackState
import com.garbeno.abssstations.ui.main.MainViewModel
import core.AppComponent
import homevideo.HomeVideoFragment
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeDranerenVideoFragmentTest {
    private lateinit var server: StubServer
    /**
     * Counts every value set on contentInfo; observeForever keeps the observer active with no
     * lifecycle owner.
     */
    private var results = 0
    private val counter = Observer<Result<ContentInfo>> { results++ }

    @Before
    fun setUp() {
        server = StubServer.start(0, StubServer.DEFAULT_DATA)
        System.setProperty(ApiHost.PROPERTY, server.origin())
        DranerenViewModel.contentInfo.observeForever(counter)
    }

    @After
    fun tearDown() {
        // Clears the host property so later tests do not reach this server's origin after it
        // stops.
        System.clearProperty(ApiHost.PROPERTY)
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls for at most 10 s. Each pass sleeps so background work can move on, then idles the
        // main looper so posted results are delivered. check throws IllegalStateException "timed
        // out" once the deadline passes.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Loads a content id as the splash does and waits for its result. */
    private fun load(contentId: String) {
        // Takes a snapshot first, so a result that is already present does not count as the new
        // one.
        val seen = results
        DranerenViewModel.loadContentInfo(contentId, null, null)
        waitUntil { results > seen }
    }

    @Test
    fun homeFollowsDranerenContentAndItsPlayingEventRegistersTheWatch() {
        DranerenViewModel.cancelLoading() // as when the app ends: later loads still run
        load("10_unknown_93")
        // An unknown content id makes the factory return the plain HomeVideoFragment.
        assertTrue(HomeFragmentFactory.createHomeFragment(true) is HomeVideoFragment)
        load("10_live_93")
        // After a live id loads, the factory returns the content-specific fragment.
        val fragment = HomeFragmentFactory.createHomeFragment(true) as HomeDranerenVideoFragment

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Creates the activity-scoped MainViewModel for radio 93 before the fragment is added.
        ViewModelProvider(activity, MainViewModel.Factory(93, AppComponent)).get(MainViewModel::class.java)
        PlaybackManager.station = Radio(93, "Unife TV", "es", "#0D47A1", "#FFC107",
            null, null, null, 0, 0, null, null)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PlaybackState.PLAYING, PlaybackManager.playbackState.value)
        // The stream URL comes from the loaded content info, with the token that the stub gives
        // the live id.
        assertEquals(server.origin() + "/v1/media/live.m3u8?token=live93", PlaybackManager.streamUrl)
        // The watch report reaches the server asynchronously, so poll for it.
        waitUntil { server.currentlyWatching.isNotEmpty() }
        assertTrue(server.currentlyWatching.single().contains("10_live_93"))
    }
}

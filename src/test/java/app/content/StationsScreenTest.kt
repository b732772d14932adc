/*
 * Exercises the stations list: the row names and icons, what tapping an audio or a video row does,
 * and how the icon follows PlaybackManager's state. openStations opens the destination and waits
 * for four bound rows. row, name and icon then read a row's child views, and icon reads the
 * drawable's resource id through the Robolectric shadow. PlaybackManager is global state, so
 * resetPlayback sets it back to IDLE after every test; otherwise a PLAYING state would carry into
 * the next test.
 */
package app.content

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.playback.PlaybackManager
import ar.unifetv.app.R
import com.garbeno.abssstations.domain.Destination
import com.garbeno.abssstations.manager.PlaybackState
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.ui.video.VideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StationsScreenTest {
    @get:Rule
    val backend = StubBackend()

    @After
    fun resetPlayback() {
        PlaybackManager.setPlaybackState(PlaybackState.IDLE)
    }

    private fun openStations(activity: MainSideMenuActivity): RecyclerView {
        ContentScreens.open(activity, Destination.STATIONS)
        val list = ContentScreens.shown<RecyclerView>(activity, R.id.stationsList)
        // row() uses !! on findViewHolderForAdapterPosition, so all four rows must be bound before
        // any of them is read.
        ContentScreens.waitUntil { list.childCount == 4 }
        return list
    }

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun name(list: RecyclerView, position: Int) =
        (row(list, position) as android.view.ViewGroup).getChildAt(1).let { (it as TextView).text.toString() }

    private fun icon(list: RecyclerView, position: Int) =
        shadowOf(((row(list, position) as android.view.ViewGroup).getChildAt(0) as ImageView).drawable).createdFromResId

    @Test
    fun listsAudioAndVideoStationsByRadioAndPlaysOrOpensThem() {
        val activity = ContentScreens.launch()
        val list = openStations(activity)

        // radio 93 (audio, video_station), then radio 94 (audio, video_station)
        assertEquals(listOf("Unife TV", "Unife TV", "Unife Radio", "Unife Radio"), (0..3).map { name(list, it) })
        // While nothing plays, an audio row shows the audio play icon and a video row shows the
        // video play icon.
        assertEquals(R.drawable.station_audio_play, icon(list, 0))
        assertEquals(R.drawable.station_video_play, icon(list, 1))

        // an audio row of another radio makes it current and asks for loading
        ContentScreens.tapRow(list, 2)
        val viewModel = ContentScreens.mainViewModel(activity)
        // The current radio changes asynchronously, so poll until it becomes 94, the radio of row
        // 2.
        ContentScreens.waitUntil { viewModel.currentRadio.value?.id == 94L }
        // Switching radios requests loading through loadingEvent.
        assertEquals(true, viewModel.loadingEvent.value)

        // the icon follows the playing state of the current radio
        PlaybackManager.setPlaybackState(PlaybackState.PLAYING)
        // the list's rows are compared off the main thread: wait for the new ones to land
        ContentScreens.waitUntil { icon(list, 2) == R.drawable.station_audio_listening }
        // Only row 2, the audio row of the current radio, switches to the listening icon; row 0
        // belongs to radio 93 and keeps the play icon.
        assertEquals(R.drawable.station_audio_listening, icon(list, 2))
        assertEquals(R.drawable.station_audio_play, icon(list, 0))

        // a video row opens its URL in the player host
        ContentScreens.tapRow(list, 3)
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component!!.className)
        // The stream URL travels in the "video_url" extra.
        assertTrue(started.getStringExtra("video_url")!!.endsWith("/v1/media/live.m3u8"))
    }

    @Test
    fun aPlayingCurrentStationIsNotRestarted() {
        val activity = ContentScreens.launch()
        val list = openStations(activity)
        val viewModel = ContentScreens.mainViewModel(activity)
        // The radio is already playing before the tap.
        PlaybackManager.setPlaybackState(PlaybackState.PLAYING)
        ContentScreens.idle()

        // Taps the audio row of the current radio.
        ContentScreens.tapRow(list, 0)

        // assertNotEquals(true) accepts both null and false, so the test passes whether the
        // loading event never fired or fired with false.
        assertNotEquals(true, viewModel.loadingEvent.value)
        // The row keeps the listening icon, so playback was not stopped.
        assertEquals(R.drawable.station_audio_listening, icon(list, 0))
    }
}

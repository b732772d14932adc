/*
 * Walks the app's main screens from the splash against the stub backend and checks what reaches
 * the user: top-bar title and playback state, drawer entries and selection, the fragment shown,
 * and the commands sent to StreamService. Commands are read off Robolectric's queue of
 * started-service intents. Service status is faked by sending the broadcast the service sends,
 * where code 2 shows as playing and 3 is an error. Every screen built is kept so it can be torn
 * down, since playback state and its broadcasts are shared by the whole process.
 */
package com.garbeno.abssstations.ui.main

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.content.ContentScreens.waitUntil
import app.content.StubBackend
import app.playback.PlaybackManager
import app.stations.StationsFragment
import ar.unifetv.app.R
import com.garbeno.abssstations.manager.PlaybackState
import com.garbeno.abssstations.service.StreamService
import com.garbeno.abssstations.ui.SplashScreenActivity
import com.garbeno.abssstations.view.ARBottomView
import com.garbeno.abssstations.view.BaseTopBarView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The main screens as the app reaches them: splash on first run, then the side-menu screen (or the
 * bottom-bar one), against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {

    @get:Rule
    val backend = StubBackend()
    private val server get() = backend.server
    /**
     * Filled by launchFromSplash and the bottom-bar test; closeScreens pauses, stops and destroys
     * each one.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun resetPlayback() {
        // Clears process-wide state a previous test may have left. An error marks the current
        // radio, and the tests below expect an unmarked radio to retry with the backup stream on
        // its first error.
        PlaybackManager.setPlaybackState(PlaybackState.IDLE)
        PlaybackManager.setMarked(93, false)
        PlaybackManager.setMarked(94, false)
    }

    @After
    fun closeScreens() {
        // The playback state is process-wide: screens left open would answer the next test's
        // broadcasts too.
        screens.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun splashOpensSideMenuScreenWithRadio93() {
        val activity = launchFromSplash()

        assertEquals("Unife TV", sideTopBar(activity).presenter?.title)
        // Five entries in this order; openStations and the selection checks rely on Estaciones
        // being at position 1.
        assertEquals(listOf("Inicio", "Estaciones", "Mensaje", "Info", "Más"), drawerLabels(activity))
    }

    @Test
    fun drawerStationsShowsStationsFragment() {
        val activity = launchFromSplash()

        openStations(activity)

        val shown = activity.supportFragmentManager.findFragmentById(R.id.frame_container)
        assertTrue("shown: $shown", shown is StationsFragment)
    }

    @Test
    fun recreatedScreenKeepsItsTab() {
        val activity = launchFromSplash()
        openStations(activity)

        val recreated = screens.last().recreate().get() as MainSideMenuActivity
        // After recreation the drawer list is filled again asynchronously, so its five rows are
        // awaited before the selection is read.
        waitUntil { recreated.requireViewById<RecyclerView>(R.id.drawerList).adapter!!.itemCount == 5 }

        assertTrue(recreated.supportFragmentManager.findFragmentById(R.id.frame_container) is StationsFragment)
        val list = recreated.requireViewById<RecyclerView>(R.id.drawerList)
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
    }

    @Test
    fun playStartsStreamAndStatusReachesTopBar() {
        val activity = launchFromSplash()
        openStations(activity)
        val topBar = sideTopBar(activity)

        topBar.requireViewById<View>(R.id.btnPlay).performClick()
        idle()
        // The play tap sends a start command for the station's main stream on the stub backend.
        assertEquals("${server.origin()}/v1/media/tone.wav", startedUrl())

        sendStatus(2)
        assertEquals(PlaybackState.PLAYING, topBar.playbackState)
    }

    @Test
    fun errorRetriesOnceWithBackupThenShowsDialog() {
        val activity = launchFromSplash()
        openStations(activity)
        sideTopBar(activity).requireViewById<View>(R.id.btnPlay).performClick()
        idle()
        assertEquals("${server.origin()}/v1/media/tone.wav", startedUrl())

        sendStatus(3)
        // First error: a new start command for the backup stream, and no dialog yet.
        assertEquals("${server.origin()}/v1/media/backup.wav", startedUrl())
        assertNull(ShadowDialog.getLatestDialog())

        sendStatus(3)
        // Second error: no further start command is queued, and the error dialog shows instead.
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun switchingRadioStopsTheStreamAndFollowsInTopBar() {
        val activity = launchFromSplash()
        val viewModel = ViewModelProvider(activity).get(MainViewModel::class.java)

        viewModel.setCurrentRadio(94)
        waitUntil { PlaybackManager.station?.id == 94L }
        idle()

        // Changing the radio sends a stop command first, and the top bar takes the new station's
        // title.
        assertEquals("CMD_STOP", shadowOf(app).nextStartedService.getStringExtra("CMD_NAME"))
        val topBar = sideTopBar(activity)
        assertEquals("Unife Radio", topBar.presenter?.title)

        // The retry after an error follows the new radio too.
        openStations(activity)
        topBar.requireViewById<View>(R.id.btnPlay).performClick()
        idle()
        assertEquals("${server.origin()}/v1/media/tone.wav", startedUrl())
        sendStatus(3)
        // The main-then-backup retry still works after the switch, which relies on resetPlayback
        // having cleared the mark on 94.
        assertEquals("${server.origin()}/v1/media/backup.wav", startedUrl())
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeTopBarGetsThePlaybackStateAndOpensTheDrawer() {
        val activity = launchFromSplash()

        sendStatus(2)
        assertEquals(PlaybackState.PLAYING, sideTopBar(activity).playbackState)

        // The drawer slides open over later frames; the tap is seen starting the slide.
        var drawerState = DrawerLayout.STATE_IDLE
        activity.requireViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                drawerState = newState
            }
        })
        sideTopBar(activity).requireViewById<View>(R.id.btnMenu).performClick()
        // Only the start of the slide is checked, so no further frames need to run.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState)
    }

    @Test
    fun bottomBarScreenListsItemsAndPlays() {
        // The playback notification's tap target: the session activity that StreamService makes.
        val side = launchFromSplash()
        openStations(side)
        sideTopBar(side).requireViewById<View>(R.id.btnPlay).performClick()
        idle()
        val service = Robolectric.buildService(StreamService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        // FLAG_NO_CREATE only finds a PendingIntent that already exists for this request code and
        // intent and otherwise returns null, so send() succeeding shows the started service
        // created it.
        PendingIntent.getActivity(app, 99, Intent(app, MainActivity::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE).send()
        service.destroy()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)

        // Added to screens so closeScreens destroys it after the test.
        val activity = Robolectric.buildActivity(MainActivity::class.java, opened).setup().also { screens += it }.get()
        val topBar = activity.requireViewById<BaseTopBarView>(R.id.topBar)
        waitUntil { topBar.presenter?.title == "Unife TV" }
        // Drops commands queued while the screen started, so startedUrl below reads only the play
        // tap's command.
        drainStartedServices()

        val bar = activity.requireViewById<ARBottomView>(R.id.arBottomView)
        // Child 1 of the bottom bar is the stations item, the same position as in the drawer.
        assertEquals("Estaciones", (bar.getChildAt(1) as TextView).text.toString())
        bar.getChildAt(1).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_container) is StationsFragment)

        topBar.requireViewById<View>(R.id.btnPlay).performClick()
        idle()
        assertEquals("${server.origin()}/v1/media/tone.wav", startedUrl())
        sendStatus(2)
        assertEquals(PlaybackState.PLAYING, topBar.playbackState)

        // A failure after a switch to radio 94 marks radio 94 for the retry.
        ViewModelProvider(activity).get(MainViewModel::class.java).setCurrentRadio(94)
        waitUntil { PlaybackManager.station?.id == 94L }
        sendStatus(3)
        // The error arrives while radio 94 is current, so the mark must land on 94 rather than 93.
        assertTrue(PlaybackManager.isMarked(94))
    }

    private fun launchFromSplash(): MainSideMenuActivity {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // The splash starts the main screen asynchronously; its intent is only recorded and is
        // then used to build that screen here.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainSideMenuActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(MainSideMenuActivity::class.java, intent).setup()
            .also { screens += it }.get()
        val topBar = sideTopBar(activity)
        waitUntil { topBar.presenter?.title == "Unife TV" }
        assertNull("the splash opens the main screen once", shadowOf(app).nextStartedActivity)
        // Leaves the started-service queue empty so each test's startedUrl reads only its own
        // commands.
        drainStartedServices()
        return activity
    }

    /** The side-menu screen's top bar: labels in portrait, with menu in landscape. */
    private fun sideTopBar(activity: Activity): BaseTopBarView =
        activity.findViewById(R.id.topBarLabels) ?: activity.requireViewById(R.id.topBarWithMenu)

    /** Leaves the home video for the stations list through the drawer. */
    private fun openStations(activity: Activity) {
        val list = activity.requireViewById<RecyclerView>(R.id.drawerList)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // screen must already be set up and idle.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
    }

    private fun drawerLabels(activity: Activity): List<String> {
        val list = activity.requireViewById<RecyclerView>(R.id.drawerList)
        // Takes the first text in each row, searched depth-first; a row with no TextView fails on
        // first().
        return (0 until list.adapter!!.itemCount).map { position ->
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            texts(row).first()
        }
    }

    /**
     * Collects TextView texts depth-first in child order; any other kind of view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun drainStartedServices() {
        // Each nextStartedService call removes one recorded intent, so the loop ends once the
        // queue is empty.
        while (shadowOf(app).nextStartedService != null) continue
    }

    /** The URL of the next start command sent to StreamService. */
    private fun startedUrl(): String? {
        // Takes one intent off the queue: null if nothing was started, and any command other than
        // a start fails the assertion.
        val intent = shadowOf(app).nextStartedService ?: return null
        assertEquals("CMD_START", intent.getStringExtra("CMD_NAME"))
        return intent.getStringExtra("key_url")
    }

    private fun sendStatus(code: Int) {
        // Sends the action and key_playback extra that StreamService broadcasts, so every open
        // screen takes it as real status; idle() then lets the receivers run.
        app.sendBroadcast(Intent("com.garbeno.abssstations.UPDATES_UNIFE_TV_ARG").putExtra("key_playback", code))
        idle()
    }

    private fun idle() {
        // Runs every main-looper task due within the next second of its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}

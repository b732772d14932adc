/*
 * Runs the app's repository, splash, message, watch tracking and content-info jobs against the
 * StubBackend rule's server. Before each test, clearRepository empties the repository through
 * await. await runs a suspend block on Dispatchers.IO and polls with ContentScreens.waitUntil
 * until the block completes. Tests pick the backend through the ApiHost property: serverDown
 * points it at a closed port so remote calls fail, and setting the stub's origin lets them
 * succeed. Jobs answer with core.Result, and the tests cast the answer to Success to read its
 * data.
 */
package com.garbeno.abssstations.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.content.ContentScreens.waitUntil
import app.content.StubBackend
import app.draneren.viewmodel.DranerenViewModel
import app.message.MessageViewModel
import com.garbeno.abssstations.ARApplication
import com.garbeno.abssstations.analytics.Tracker
import com.garbeno.abssstations.data.local.AppDatabase
import com.garbeno.abssstations.data.remote.ApiHost
import com.garbeno.abssstations.domain.ContactType
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.domain.StreamingLink.LinkType
import com.garbeno.abssstations.ui.SplashViewModel
import core.AppComponent
import core.Result
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/** The data jobs of the app, from its Application, against the stub backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {

    @get:Rule
    val backend = StubBackend()
    /**
     * A getter, so each use reads the rule's current server.
     */
    private val server get() = backend.server
    private val app: ARApplication = ApplicationProvider.getApplicationContext()
    /**
     * Read through AppComponent on every use instead of being held in a field.
     */
    private val repository get() = AppComponent.provideRadiosRepository()

    @Before
    fun clearRepository() {
        // Without this step, radios from an earlier test would change the id lists asserted below.
        await { repository.clear() }
    }

    @Test
    fun appStartSeedsFromAssetsThenRefreshesFromServer() {
        // The install id is stored under "unique_id" in the "abss" preferences and must already be
        // set when the app starts.
        val installId = app.getSharedPreferences("abss", Context.MODE_PRIVATE).getString("unique_id", null)
        assertTrue(!installId.isNullOrEmpty())
        Tracker.logScreen("Splash", "DataJobsTest") // throws unless AppComponent.init started it

        val prefs = app.getSharedPreferences("splash", Context.MODE_PRIVATE)
        // Goes offline first so that the splash can only seed from the assets.
        serverDown()
        val offline = SplashViewModel(repository, prefs)
        offline.updateData(app.assets, false)
        waitUntil { offline.getLoaded().value == true }
        // The first completed load marks the app as already opened.
        assertTrue(prefs.getBoolean("already_opened", false))
        val seeded = (await { repository.findAll(true) } as Result.Success).data
        assertEquals(listOf(93L, 94L), seeded.map { it.id })
        // This updatedAt comes from the asset data and differs from the server values checked
        // after going online.
        assertEquals(1600000093L, seeded[0].updatedAt)

        System.setProperty(ApiHost.PROPERTY, server.origin())
        val online = SplashViewModel(repository, prefs)
        online.updateData(app.assets, true)
        waitUntil { online.getLoaded().value == true }
        // The online load replaces those values with the server's updatedAt for both radios.
        assertEquals(listOf(1600086493L, 1600086494L), online.links!!.map { it.updatedAt })
        // The request list contains the application fetch for this app.
        assertTrue("GET /v1/applications/34" in server.requests)
    }

    @Test
    fun repositoryStoresFindsDeletesAndRefreshes() {
        val assets = (await { repository.loadFromAssets(app.assets) } as Result.Success).data
        // Stores both radios from the assets, 93 and 94.
        await { repository.insert(*assets.toTypedArray()) }

        serverDown() // the remote read fails, the stored radios stay
        val stored = (await { repository.findAll(true) } as Result.Success).data
        assertEquals(listOf(93L, 94L), stored.map { it.id })
        val radio = (await { repository.findById(93, false) } as Result.Success).data
        assertDetails(radio)
        assertEquals(
            server.origin() + "/v1/media/tone.wav",
            radio.findStreamingLink(isDefault = true, type = LinkType.audio)!!.url
        )

        await { repository.delete(94) }
        // After the delete, looking up 94 gives Result.Error, not an empty success.
        assertTrue(await { repository.findById(94, false) } is Result.Error)
        assertEquals(listOf(93L), (await { repository.findAll(true) } as Result.Success).data.map { it.id })
        await { repository.insert(assets[1]) }
        // Inserting assets[1] again brings 94 back; findAll(false) lists both radios in id order.
        assertEquals(listOf(93L, 94L), (await { repository.findAll(false) } as Result.Success).data.map { it.id })

        System.setProperty(ApiHost.PROPERTY, server.origin())
        // With the server up again, refreshAll returns the server's versions.
        val refreshed = (await { repository.refreshAll() } as Result.Success).data
        assertEquals(listOf(1600086493L, 1600086494L), refreshed.map { it.updatedAt })
        // The refreshed radio still has all the details checked on the stored one.
        assertDetails(refreshed[0])
    }

    @Test
    fun clearAllTablesInsideAnOuterTransaction() {
        // In memory, with main-thread queries allowed, because this test calls the database on the
        // test thread.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        db.runInTransaction { db.clearAllTables() } // VACUUM may not run inside it
        db.close()
    }

    @Test
    fun messageIsSentOnlyWhenTheServerAnswersCode200() {
        val viewModel = MessageViewModel()
        // Posts for radio 93 with the name and text fields.
        viewModel.post(93, mapOf("name" to "Ana", "text" to "Hola, saludos"))
        waitUntil { viewModel.getSendStatus().value == MessageViewModel.SendStatus.SUCCESS }
        // The server recorded the text exactly as it was sent.
        assertEquals("Hola, saludos", server.messages.last()["text"])

        viewModel.post(93, mapOf("name" to "Ana")) // the mandatory text is missing: code 422
        waitUntil { viewModel.getSendStatus().value == MessageViewModel.SendStatus.FAILURE }
        // The failure comes with the server's "422" recorded in the message.
        assertEquals("422", server.messages.last()["code"])
    }

    @Test
    fun watchingReachesTheAnalyticsServerThroughWorkManager() {
        val installId = app.getSharedPreferences("abss", Context.MODE_PRIVATE).getString("unique_id", null)
        // The shared tracker from AppComponent; the content id and URL must be set before onPlay.
        val watch = AppComponent.videoWatchTracker
        watch.setContentId("10_live_93")
        watch.setUrl("http://127.0.0.1/live.m3u8")
        watch.onPlay()
        waitUntil { server.currentlyWatching.isNotEmpty() }
        // The currently-watching body carries the install id as "id" and the content id as
        // "contentId".
        assertTrue(server.currentlyWatching[0].contains("\"id\":\"$installId\""))
        assertTrue(server.currentlyWatching[0].contains("\"contentId\":\"10_live_93\""))

        watch.onStop()
        // onStop leads to two records, a delete of the currently-watching entry and a watched
        // record, so poll until both arrive.
        waitUntil { server.deletedWatching.isNotEmpty() && server.watched.isNotEmpty() }
        // The delete is keyed by the install id.
        assertEquals(installId, server.deletedWatching[0])
        assertTrue(server.watched[0].contains("\"source\":\"app\""))
    }

    @Test
    fun dranerenUsesTheBackupIdWhenThePrimaryFailsAndFailsWhenBothDo() {
        DranerenViewModel.loadContentInfo("10_gone_93", "10_backup_93", null)
        // The primary id is unknown to the server, so the result comes from the backup id and its
        // link ends with token=backup93.
        waitUntil { DranerenViewModel.contentInfo.value?.getOrNull()?.m3u8Link?.endsWith("token=backup93") == true }

        DranerenViewModel.loadContentInfo("10_live_93", "10_backup_93", "Unife TV")
        // When the primary id resolves, its link is used instead of the backup's.
        waitUntil { DranerenViewModel.contentInfo.value?.getOrNull()?.m3u8Link?.endsWith("token=live93") == true }
        val info = DranerenViewModel.contentInfo.value!!.getOrThrow()
        assertEquals(server.origin() + "/v1/media/live.m3u8?token=live93", info.m3u8Link)
        // This content has no ad URL.
        assertEquals(null, info.adUrl)
        // contentIdString records the id that was loaded, here the primary one.
        assertEquals("10_live_93", DranerenViewModel.contentIdString)

        DranerenViewModel.loadContentInfo("10_gone_93", "not-an-id", null)
        // When the primary is unknown and the backup is not a valid id, the result is a failure.
        waitUntil { DranerenViewModel.contentInfo.value?.isFailure == true }
    }

    private fun assertDetails(radio: Radio) {
        // The contacts cover every ContactType except UNKNOWN.
        assertEquals(ContactType.values().toSet() - ContactType.UNKNOWN, radio.contacts.map { it.type }.toSet())
        // Sorted by order, the email fields are name, phone and text, which are the three keys the
        // message form sends.
        assertEquals(listOf("name", "phone", "text"), radio.messageConfig!!.emailFields.sortedBy { it.order }.map { it.paramName })
        // The fifth app view by order has the destination value "more".
        assertEquals("more", radio.appViews.sortedBy { it.order }[4].dest.value)
        assertEquals(5, radio.moreItems.size)
    }

    /** Points the app at a port where nothing listens. */
    private fun serverDown() {
        // ServerSocket(0) takes a free port and use closes it right away, so nothing listens there
        // and connections are refused.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:$port")
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        // The block runs on IO while waitUntil keeps idling the test, so any work the block posts
        // to the main looper can still run.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        waitUntil { result.isCompleted }
        // The job has already completed, so runBlocking returns its value at once, or rethrows the
        // exception the block threw.
        return runBlocking { result.await() }
    }
}

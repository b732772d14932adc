package com.garbeno.abssstations.manager

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CastManagerTest {

    @Test
    fun failedRegistrationIsRecordedByCrashlyticsNotRethrown() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // On a device Android creates FirebaseInitProvider before the app starts; Robolectric
        // creates it when it is looked up.
        app.contentResolver.acquireContentProviderClient("ar.unifetv.app.firebaseinitprovider")!!.close()
        val manager = CastManager(app)
        var started: CastSession? = null
        manager.setCastListener(object : CastManager.CastSessionListener {
            override fun onSessionEnded() {}
            override fun onSessionStarted(castSession: CastSession) {
                started = castSession
            }
        })

        // No state listener was set, so its registration throws: recorded, not re-thrown.
        manager.connect()

        val sessionManager = CastContext.getSharedInstance(app).sessionManager
        sessionManager.startSession(Intent())
        assertSame(sessionManager.currentCastSession, started)
        assertTrue(recordedEventMentions(app.filesDir, "castStateListener can't be null"))
    }

    /** Crashlytics writes each non-fatal event to a file of the open session on its own thread. */
    private fun recordedEventMentions(dir: File, text: String): Boolean {
        repeat(100) {
            if (dir.walk().any { it.isFile && it.name.startsWith("event") && it.readText().contains(text) }) {
                return true
            }
            Thread.sleep(100)
        }
        return false
    }
}

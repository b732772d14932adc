/*
 * Checks that R.string.app_name resolves from the app's resource package. @Config replaces the
 * app's Application class with the plain android.app.Application, so the app's own startup does
 * not run in this test.
 */
package com.garbeno.abssstations

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import ar.unifetv.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    @Test
    fun appNameComesFromTheResourcePackage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Unife TV", context.getString(R.string.app_name))
    }
}

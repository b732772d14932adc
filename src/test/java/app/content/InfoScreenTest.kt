/*
 * Checks the info screen end to end on the stub backend. The main screen is launched, the info
 * destination is opened from the drawer, and the list rows are read back as text. One test
 * compares the row texts and the background colour. The other taps the contact rows and inspects
 * the intents started, then expects the error toast when no activity can handle the intent.
 */
package app.content

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ar.unifetv.app.R
import com.garbeno.abssstations.domain.Destination
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InfoScreenTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Joins the trimmed texts of all TextViews in a row, depth first, so a row without text, such
     * as the first, gives an empty string.
     */
    private fun text(view: View): String = when (view) {
        is TextView -> view.text.toString().trim()
        is ViewGroup -> (0 until view.childCount).joinToString("") { text(view.getChildAt(it)) }
        else -> ""
    }

    /**
     * Each row is scrolled into view and the looper idled before its holder is read, since the
     * RecyclerView binds holders only near visible positions.
     */
    private fun rows(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { list.scrollToPosition(it); ContentScreens.idle(); list.findViewHolderForAdapterPosition(it)!!.itemView }

    @Test
    fun showsWallpaperInfoContactsByTypeAndFooterOnTheRadioColour() {
        val activity = ContentScreens.launch()
        ContentScreens.open(activity, Destination.INFO)
        val list = ContentScreens.shown<RecyclerView>(activity, R.id.recyclerView)
        // The list fills only after the server answers on another thread, so the test waits for at
        // least one row.
        ContentScreens.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName

        // address and location contacts (types the screen does not know) make no row
        assertEquals(
            listOf(
                "", "Unife TV transmite en vivo las 24 horas.",
                "+54 11 5555 0300", "+54 9 11 5555 0301", "contacto93@radio.example",
                "http://radio.example/93/info", "Versión $version"
            ),
            rows(list).map { text(it) }
        )
        // The list's parent carries the radio's colour as a plain ColorDrawable.
        assertEquals(Color.parseColor("#0D47A1"), ((list.parent as View).background as ColorDrawable).color)
    }

    @Test
    fun contactRowsDialMailAndOpenWhatsApp() {
        val activity = ContentScreens.launch()
        ContentScreens.open(activity, Destination.INFO)
        val list = ContentScreens.shown<RecyclerView>(activity, R.id.recyclerView)
        // Waits for more than four rows, since rows 2 to 4 are tapped below.
        ContentScreens.waitUntil { (list.adapter?.itemCount ?: 0) > 4 }
        val rows = rows(list)
        val started = shadowOf(activity)

        // Row 2 is the first phone contact and leads to the dialer; row 3, the second number,
        // opens WhatsApp instead.
        rows[2].performClick()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+54 11 5555 0300", it.data.toString())
        }
        rows[3].performClick()
        assertEquals("https://wa.me/+54 9 11 5555 0301", started.nextStartedActivity.data.toString())
        rows[4].performClick()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val mail = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            // The mail subject is percent-encoded, with spaces as %20.
            assertEquals("mailto:contacto93@radio.example?subject=Unife%20TV%20Android%20App", mail.data.toString())
        }

        // With checkActivities(true), starting an intent that no activity handles throws, so
        // tapping the phone row again must end in the error toast.
        shadowOf(activity.application).checkActivities(true) // no dialer, as on a Wi-Fi-only tablet
        rows[2].performClick()
        assertEquals(activity.getString(R.string.something_went_wrong_string), ShadowToast.getTextOfLatestToast())
    }
}

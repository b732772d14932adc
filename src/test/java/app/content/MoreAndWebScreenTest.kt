/*
 * Opens the "more" list and the web screen in the main activity and checks where each item leads.
 * The first test reads the row titles from the RecyclerView and taps two rows. One tap should
 * start a VIEW intent for a link, and the other should put a MessageFragment into
 * R.id.frame_container. The second test skips the list and gives MoreItem values straight to the
 * activity's navigator, then inspects the fragment and views it shows.
 */
package app.content

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.message.MessageFragment
import app.web.WebFragment
import ar.unifetv.app.R
import com.garbeno.abssstations.domain.Destination
import entity.MoreItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreAndWebScreenTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun listsTheMoreItemsInOrderAndOpensTheirDestinations() {
        val activity = ContentScreens.launch()
        ContentScreens.open(activity, Destination.MORE)
        val list = ContentScreens.shown<RecyclerView>(activity, R.id.recyclerView)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out yet, so
        // wait for all five before the !! in title runs.
        ContentScreens.waitUntil { list.childCount == 5 }
        val title = { position: Int ->
            ((list.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup).getChildAt(1) as TextView).text.toString()
        }
        // Expected titles in list order; position 3 is the website row and position 4 the message
        // row used below.
        assertEquals(listOf("Facebook", "Twitter", "YouTube", "Sitio web", "Mensaje"), (0..4).map(title))

        ContentScreens.tapRow(list, 3)
        // The website row leaves the app: the next started intent is ACTION_VIEW with the item's
        // URL as its data.
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("http://radio.example/93", it.data.toString())
        }

        ContentScreens.tapRow(list, 4)
        // The message row stays inside the activity and replaces the frame's fragment.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_container) is MessageFragment)
    }

    @Test
    fun aWebItemShowsItsPageUnderTheWallpaper() {
        val activity = ContentScreens.launch()
        val url = "http://radio.example/93/programacion"
        // An item built by hand with destination WEB and a URL, not taken from the list.
        activity.navigator.onMoreItemClicked(MoreItem(99, "Programación", "", Destination.WEB, url, 5, 93))
        ContentScreens.idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_container) is WebFragment)
        assertEquals(url, shadowOf(ContentScreens.shown<WebView>(activity, R.id.webView)).lastLoadedUrl)
        // Right after the page is loaded, both the progress bar and the wallpaper are visible.
        assertEquals(View.VISIBLE, ContentScreens.shown<View>(activity, R.id.progressBar).visibility)
        assertEquals(View.VISIBLE, ContentScreens.shown<View>(activity, R.id.ivWallpaper).visibility)

        // A radio with four nav items: an item for the fifth slot has nothing to show
        activity.navigator.setItems(ContentScreens.mainViewModel(activity).items.value!!.take(4))
        // A VIEW_4 item with a null URL, order 6, for radio 93.
        activity.navigator.onMoreItemClicked(MoreItem(98, "Vivo", "", Destination.VIEW_4, null, 6, 93))
        ContentScreens.idle()
        // After this click the frame still holds a WebFragment.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_container) is WebFragment)
    }
}

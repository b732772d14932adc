package app.content

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ar.unifetv.app.R
import com.garbeno.abssstations.data.remote.ApiHost
import com.garbeno.abssstations.domain.Destination
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.ui.main.MainViewModel
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration

/** The stub backend on a free port, with the app pointed at it (the app.api.host setting). */
class StubBackend : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start(0, StubServer.DEFAULT_DATA)
        System.setProperty(ApiHost.PROPERTY, server.origin())
    }

    override fun after() {
        ContentScreens.launched.forEach { it.pause().stop().destroy() }
        ContentScreens.launched.clear()
        server.stop()
        System.clearProperty(ApiHost.PROPERTY)
    }
}

/**
 * Test helper: starts the side-menu main screen on the stub server's data and opens a screen the
 * way a user does, by tapping its row in the drawer.
 */
object ContentScreens {

    /** The screens launched by the current test; the rule destroys them after it. */
    val launched = mutableListOf<ActivityController<MainSideMenuActivity>>()

    fun launch(): MainSideMenuActivity {
        val activity = Robolectric.buildActivity(MainSideMenuActivity::class.java).setup().also { launched += it }.get()
        waitUntil { mainViewModel(activity).currentRadio.value != null }
        return activity
    }

    fun mainViewModel(activity: MainSideMenuActivity): MainViewModel =
        ViewModelProvider(activity).get(MainViewModel::class.java)

    /** Taps the drawer row of the current radio's nav item that leads to the destination. */
    fun open(activity: MainSideMenuActivity, destination: Destination) {
        val index = mainViewModel(activity).items.value!!.indexOfFirst { it.destination == destination }
        tapRow(activity.findViewById(R.id.drawerList), index)
    }

    fun tapRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun <T : View> shown(activity: MainSideMenuActivity, id: Int): T =
        activity.supportFragmentManager.findFragmentById(R.id.frame_container)!!.requireView().findViewById(id)

    /** Runs the main looper, frames included, for a moment. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Idles until the condition holds (work on other threads, such as the server, included). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }
}

/*
 * Checks that two dispatchers pass each event to all their listeners in the order they were added.
 * LifeCycleDispatcher is a singleton, so clear empties its listeners after every test; otherwise
 * listeners from this test would get later dispatches. Each listener appends "<name> <event>" to
 * calls, and each test compares the whole list, which catches wrong order as well as missing or
 * extra calls.
 */
package app.lifecycle

import app.ads.OmidListenerHub
import com.theoplayer.android.api.ads.OmidFriendlyObstruction
import com.theoplayer.android.internal.omid.OmidListener
import com.theoplayer.android.internal.util.lifecycle.LifeCycleListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListenerFanOutTest {
    private val calls = mutableListOf<String>()

    private fun lifeCycleListener(name: String) = object : LifeCycleListener {
        override fun onTPVActivityPause() {
            calls += "$name pause"
        }

        override fun onTPVActivityResume() {
            calls += "$name resume"
        }
    }

    @After
    fun clear() = LifeCycleDispatcher.getInstance().clearListeners()

    @Test
    fun lifeCycleDispatcherReachesEachListenerInOrder() {
        val dispatcher = LifeCycleDispatcher.getInstance()
        val first = lifeCycleListener("first")
        dispatcher.addListener(first)
        dispatcher.addListener(lifeCycleListener("second"))
        // The pause reaches both listeners, first before second.
        dispatcher.dispatchPause()
        dispatcher.removeListener(first)
        // After first is removed, only second gets the resume.
        dispatcher.dispatchResume()
        assertEquals(listOf("first pause", "second pause", "second resume"), calls)
    }

    @Test
    fun omidListenerHubReachesEachListenerInOrder() {
        val hub = OmidListenerHub()
        // The hub has no method to add listeners; its list is filled as the player would.
        @Suppress("UNCHECKED_CAST")
        val listeners = OmidListenerHub::class.java.getDeclaredField("listeners")
            .apply { isAccessible = true }.get(hub) as ArrayList<OmidListener>
        // Only the identity of this obstruction is checked, so its constructor argument does not
        // matter.
        val obstruction = OmidFriendlyObstruction(null)
        for (name in listOf("first", "second")) {
            listeners += object : OmidListener {
                override fun onFriendlyObstructionAdded(added: OmidFriendlyObstruction) {
                    // === checks that the hub passes on the same obstruction instance it was
                    // given.
                    calls += "$name added " + (added === obstruction)
                }

                override fun onFriendlyObstructionsRemoved() {
                    calls += "$name removed"
                }
            }
        }
        hub.addFriendlyObstruction(obstruction)
        hub.removeAllFriendlyObstructions()
        // Each event reaches both listeners before the next event starts.
        assertEquals(listOf("first added true", "second added true", "first removed", "second removed"), calls)
    }
}

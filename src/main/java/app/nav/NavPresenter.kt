/*
 * Routes navigation requests to fragments, external intents or video playback inside the host
 * activity. Bottom items arrive through selectIndex or navigateTo, and More entries through
 * onMoreItemClicked. Each request resolves a Destination with createFragment, then ends in
 * showFragment, openExternal or playVideo. navItems and selectedIndex are shared state, and
 * setItems must run before navigation does anything. navView and navActions are optional and are
 * called after each action.
 */
package app.nav

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import ar.unifetv.app.R

import com.garbeno.abssstations.HomeFragmentFactory
import com.garbeno.abssstations.domain.Destination
import com.garbeno.abssstations.domain.StreamingLink
import com.garbeno.abssstations.service.StreamService
import com.garbeno.abssstations.ui.video.VideoActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.info.InfoFragment
import app.links.LinkIntents
import entity.MoreItem
import entity.NavItem
import app.message.MessageFragment
import app.more.MoreFragment
import app.playback.PlaybackManager
import app.stations.StationsFragment
import app.web.WebFragment

class NavPresenter(val activity: AppCompatActivity) : NavContract {
    var navView: NavView? = null
    var navActions: NavActions? = null
    private var navItems: List<NavItem>? = null
    /**
     * Index of the item whose page is shown; it changes only when navigateTo actually shows a
     * fragment, so video and external items leave it alone.
     */
    var selectedIndex: Int = 0

    override fun selectIndex(index: Int) {
        navigateTo(index, false)
    }

    /**
     * The reselect check runs before the null and bounds checks. With selectedIndex 2, a second
     * tap on 2 returns at once, while a tap on 4 (MORE) always goes on and rebuilds the More
     * fragment.
     */
    fun navigateTo(index: Int, allowNativeIfAvailable: Boolean) {
        // Reselecting the current item is ignored, except for the More item
        if (index != MORE && index == selectedIndex) return
        // Until setItems has been called, no index can be navigated to.
        val items = navItems ?: return
        if (index < 0 || index >= items.size) return

        val item = items[index]
        val destination = item.destination
        val url = item.url
        val extra = item.extra

        if (destination == Destination.VIDEO) {
            // A video item is not a page, so the view is moved back to the previous selection
            // without notifying, and selectedIndex stays as it was.
            navView?.selectItem(selectedIndex, notify = false)
            playVideo(url)
            return
        }

        val fragment = createFragment(destination, url, extra, allowNativeIfAvailable)
        if (fragment == null) {
            // Items that give no fragment, such as external links, get the same restore before
            // opening outside the app.
            navView?.selectItem(selectedIndex, notify = false)
            openExternal(destination, url)
            return
        }

        // The selection is updated before the fragment is swapped in.
        selectedIndex = index
        navView?.selectItem(selectedIndex, notify = false)
        showFragment(fragment)
    }

    /**
     * More entries go through openItem, so a VIEW_n destination can jump to a bottom item.
     */
    fun onMoreItemClicked(item: MoreItem) {
        openItem(item.destination, item.url, item.extra, allowNativeIfAvailable = false)
    }

    fun setItems(items: List<NavItem>?) {
        // A null list is stored as empty, so later navigateTo calls stop at the bounds check
        // instead of the null check.
        navItems = items ?: mutableListOf()
    }

    fun showHome() {
        showFragment(HomeFragmentFactory.createHomeFragment(true))
    }

    private fun openItem(
        destination: Destination,
        url: String?,
        extra: String?,
        allowNativeIfAvailable: Boolean
    ) {
        // VIEW_n destinations select the matching navigation item
        val viewIndex = viewIndexOf(destination)
        if (viewIndex == null) {
            // Destinations other than VIEW_n show their page directly, without touching
            // selectedIndex or the nav view.
            val fragment = createFragment(destination, url, extra, allowNativeIfAvailable)
            if (fragment == null) {
                // VIDEO never yields a fragment, so it is played here with the entry's own url.
                if (destination == Destination.VIDEO) {
                    playVideo(url)
                } else {
                    openExternal(destination, url)
                }
                return
            }
            showFragment(fragment)
            return
        }

        // A slot past the nav items is no video, and the nav view ignores selecting it.
        if (isVideoAt(viewIndex)) {
            playVideo(navItems?.get(viewIndex)?.url)
            return
        }

        // The selection is requested with notify = true, unlike the silent restores in navigateTo,
        // and no fragment is shown here.
        navView?.selectItem(viewIndex, notify = true)
    }

    /**
     * Maps VIEW_0 through VIEW_4 to slots 0 through 4; every other destination gives null.
     */
    private fun viewIndexOf(destination: Destination): Int? {
        return when (destination) {
            Destination.VIEW_0 -> 0
            Destination.VIEW_1 -> 1
            Destination.VIEW_2 -> 2
            Destination.VIEW_3 -> 3
            Destination.VIEW_4 -> 4
            else -> null
        }
    }

    /**
     * With getOrNull, an index past the list or an unset list reads as not video.
     */
    private fun isVideoAt(index: Int): Boolean {
        return navItems?.getOrNull(index)?.destination == Destination.VIDEO
    }

    /**
     * Does nothing without a url or for destinations other than the four link types; Facebook gets
     * its own intent, built with the activity.
     */
    private fun openExternal(destination: Destination, url: String?) {
        url ?: return
        val intent = when (destination) {
            Destination.EXTERNAL_WEB,
            Destination.TWITTER,
            Destination.YOUTUBE -> LinkIntents.viewUrl(url)
            Destination.FACEBOOK -> LinkIntents.facebookIntent(activity, url)
            else -> null
        }
        if (intent != null) {
            startIntent(intent)
        }
    }

    /**
     * Starts the activity first, then reports the launched intent to navActions.
     */
    private fun startIntent(intent: Intent) {
        activity.startActivity(intent)
        navActions?.onIntent(intent)
    }

    private fun createFragment(
        destination: Destination,
        url: String?,
        extra: String?,
        allowNativeIfAvailable: Boolean
    ): Fragment? {
        return when (destination) {
            Destination.HOME -> HomeFragmentFactory.createHomeFragment(true)
            Destination.WEB -> url?.let { WebFragment.newInstance(it, extra) }
            Destination.MESSAGE -> MessageFragment.create()
            Destination.STATIONS -> StationsFragment.FACTORY.create()
            Destination.INFO -> InfoFragment.FACTORY.create()
            Destination.MORE -> MoreFragment.FACTORY.create()
            else -> null
        }
    }

    private fun showFragment(fragment: Fragment?) {
        if (fragment == null) return
        // Replaces whatever is in frame_container using a fade; commit schedules the change rather
        // than applying it at once.
        val transaction = activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.frame_container, fragment)
        transaction.commit()
        // Listeners hear of the fragment right after commit, which may be before it is attached.
        navActions?.onFragment(fragment)
    }

    fun playVideo(url: String?) {
        // A failure to stop the stream service is only recorded, so the video still starts.
        try {
            StreamService.sendStopCommand(activity)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        if (url != null) {
            VideoActivity.start(activity, url)
            navActions?.onUrl(url)
            return
        }
        // Without a url, fall back to the current station's video link
        val stationUrl = PlaybackManager.station
            ?.findStreamingLink(true, StreamingLink.LinkType.video)
            ?.url
        // If the station has no video link either, nothing plays and no listener is called.
        if (stationUrl != null) {
            VideoActivity.start(activity, stationUrl)
            navActions?.onUrl(stationUrl)
        }
    }

    companion object {
        /**
         * Slot of the More item, the only slot that may be reselected.
         */
        private const val MORE = 4
    }
}

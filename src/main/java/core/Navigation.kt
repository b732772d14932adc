package core

import android.app.Activity
import app.nav.NavMode
import com.garbeno.abssstations.HomeFragmentFactory
import com.garbeno.abssstations.ui.main.MainActivity
import com.garbeno.abssstations.ui.main.MainSideMenuActivity

/**
 * Picks the main screen for the configured navigation style (HomeFragmentFactory.homeLayout).
 * NONE has no screen of its own and falls back to the bottom-bar one.
 */
object Navigation {

    @JvmStatic
    fun mainActivityClass(): Class<out Activity> = when (HomeFragmentFactory.homeLayout) {
        NavMode.SIDE_MENU -> MainSideMenuActivity::class.java
        NavMode.BOTTOM_BAR, NavMode.NONE -> MainActivity::class.java
    }
}

package extensions

import android.content.Context
import androidx.fragment.app.Fragment
import com.garbeno.abssstations.ui.BaseActivity
import utils.isLandscape

/**
 * The hosting activity with its full-screen helper (preferences) and player controller
 * (playerController). Throws when the fragment is not hosted by a BaseActivity.
 */
fun Fragment.requireApp(): BaseActivity = requireActivity() as BaseActivity

/**
 * True while the screen is in landscape, where the home layout is the bare player with its own
 * controls (landscape back button) and back leaves full screen.
 */
fun Context.hasPlayerControls(): Boolean = isLandscape(this)

/**
 * True until the splash has seeded the stations on the app's first launch (the "already_opened"
 * flag of the "abss" preferences).
 */
val Fragment.isFirstLaunch: Boolean
    get() = !requireContext().getSharedPreferences("abss", Context.MODE_PRIVATE)
        .getBoolean("already_opened", false)

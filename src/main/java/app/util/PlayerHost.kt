package app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import core.Event

/**
 * The activity's player: a URL put in videoUrl is opened by the host activity, which observes it.
 */
class PlayerHost : ViewModel() {
    val videoUrl = Event<String>()
}

fun playerHost(fragment: Fragment): PlayerHost = playerHost(fragment.requireActivity())

fun playerHost(activity: FragmentActivity): PlayerHost =
    ViewModelProvider(activity).get(PlayerHost::class.java)

package util

import androidx.fragment.app.Fragment

object FragmentUtils {
    /**
     * True when the fragment or one of its parents is hidden, so its screen is not logged.
     */
    @JvmStatic
    fun isHidden(fragment: Fragment): Boolean {
        var current: Fragment? = fragment
        while (current != null) {
            if (current.isHidden) return true
            current = current.parentFragment
        }
        return false
    }
}

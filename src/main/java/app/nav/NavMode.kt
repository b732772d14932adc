/*
 * Pairs each navigation style with the activity layout it uses.
 */
package app.nav

import ar.unifetv.app.R

enum class NavMode(val layoutRes: Int) {
    SIDE_MENU(R.layout.activity_side_menu),
    BOTTOM_BAR(R.layout.activity_main),
    NONE(R.layout.activity_single_main)
}

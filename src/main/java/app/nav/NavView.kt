/*
 * Display side of navigation: shows items and moves the selection.
 */
package app.nav

interface NavView {
    fun setNavItems(items: List<NavViewItem>)
    fun selectItem(index: Int, notify: Boolean)
}

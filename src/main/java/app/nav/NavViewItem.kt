/*
 * Id and title of one entry shown in the navigation view.
 */
package app.nav

data class NavViewItem(val id: Long, val title: String)

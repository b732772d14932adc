package app.navigation

import app.nav.NavViewItem

/**
 * An interface that can be invoked when a nav item is clicked.
 */
internal interface NavItemClickListener {
  /**
   * position is the adapter index the row was bound with.
   */
  fun onNavItemClick(item: NavViewItem, position: Int)
}

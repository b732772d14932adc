package app.more

import entity.MoreItem

/**
 * Receives the taps on the rows of the more list.
 */
interface MoreItemListener {
    fun onMoreItemClicked(item: MoreItem)
}

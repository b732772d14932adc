/*
 * Feeds a RecyclerView with nav items and marks one as selected; acting as the NavView, it takes
 * the list through setNavItems and the highlight through selectItem, and each bound row gets the
 * shared listener plus whether its position matches the stored index.
 */
package app.navigation

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.nav.NavView
import app.nav.NavViewItem

internal class NavItemAdapter(
    private var selectedIndex: Int,
    private val clickListener: NavItemClickListener
) : ListAdapter<NavViewItem, NavItemViewHolder>(NavItemDiffCallback), NavView {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavItemViewHolder {
        return NavItemViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: NavItemViewHolder, position: Int) {
        return holder.bind(
            clickListener,
            getItem(position),
            position,
            selectedIndex == position
        )
    }

    /**
     * All rows are rebound so the old and new selected rows both redraw; an out-of-range index
     * such as -1 clears the highlight without calling the listener.
     */
    override fun selectItem(index: Int, notify: Boolean) {
        this.selectedIndex = index
        notifyDataSetChanged()

        // Dispatch an event for the selected index.
        if (notify && index >= 0 && index < itemCount) {
            clickListener.onNavItemClick(getItem(index), index)
        }
    }

    override fun setNavItems(items: List<NavViewItem>) {
        submitList(items)
    }

    /**
     * A [DiffUtil.ItemCallback] that compares nav items when a new list is submitted.
     */
    companion object NavItemDiffCallback : DiffUtil.ItemCallback<NavViewItem>() {
        override fun areContentsTheSame(
            oldItem: NavViewItem,
            newItem: NavViewItem
        ): Boolean = oldItem == newItem

        /**
         * Equal ids mark the same item, so DiffUtil updates it in place.
         */
        override fun areItemsTheSame(
            oldItem: NavViewItem,
            newItem: NavViewItem
        ): Boolean = oldItem.id == newItem.id
    }


}

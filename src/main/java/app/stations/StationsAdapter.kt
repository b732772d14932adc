/*
 * Shows station presenters in a RecyclerView, giving every row the same click handler; new lists
 * are matched by presenter id, then compared by equality.
 */
package app.stations

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

internal class StationsAdapter(
        private val clickListener: StationClickHandler
) : ListAdapter<StationPresenter, StationViewHolder>(StationDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        return StationViewHolder.create(parent)
    }

    override fun onBindViewHolder(
            holder: StationViewHolder,
            position: Int
    ) {
        holder.bind(clickListener, getItem(position))
    }

    companion object StationDiffCallback : DiffUtil.ItemCallback<StationPresenter>() {
        override fun areContentsTheSame(
                oldItem: StationPresenter,
                newItem: StationPresenter
        ): Boolean = oldItem == newItem

        /**
         * The id comes from the radio id, so the audio and video stations of one radio count as
         * the same item.
         */
        override fun areItemsTheSame(
                oldItem: StationPresenter,
                newItem: StationPresenter
        ): Boolean = oldItem.itemId() == newItem.itemId()
    }
}

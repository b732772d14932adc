/*
 * Holds one inflated station row and binds a presenter and click handler into it; rows are
 * inflated unattached because RecyclerView attaches them itself.
 */
package app.stations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StationBinding

internal class StationViewHolder(private val binding: StationBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
            listener: StationClickHandler,
            presenter: StationPresenter
    ) {
        binding.setPresenter(presenter)
        binding.setListener(listener)
        // Applied at once so a recycled row redraws with its new station.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): StationViewHolder {
            val binding = StationBinding.inflate(LayoutInflater.from(parent.context), parent,false)
            return StationViewHolder(binding)
        }
    }
}

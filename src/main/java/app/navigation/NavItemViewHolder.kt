/*
 * Holds one inflated nav row and, on each bind, pushes the item, its position, the click listener
 * and the selected flag into the data binding.
 */
package app.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.nav.NavViewItem
import app.ui.binding.NavItemBinding

/**
 * A [RecyclerView.ViewHolder] implementation for a nav item.
 */
internal class NavItemViewHolder(private val binding: NavItemBinding) : RecyclerView.ViewHolder(binding.root) {

  fun bind(
    listener: NavItemClickListener,
    presenter: NavViewItem,
    position: Int,
    selected: Boolean
  ) {
    binding.setPresenter(presenter)
    binding.setPosition(position)
    binding.setListener(listener)
    binding.container.isSelected = selected
    // Applies the bindings now rather than on a later frame, so a recycled row shows its new item
    // at once.
    binding.executePendingBindings()
  }

  companion object {
    fun create(parent: ViewGroup): NavItemViewHolder {
      val binding = NavItemBinding.inflate(
        LayoutInflater.from(parent.context), parent,false
      )
      return NavItemViewHolder(binding)
    }
  }
}

/*
 * Shows the current radio's more items as a list and passes taps to the activity-scoped
 * MainViewModel. onCreateView inflates fragment_more, puts a MoreAdapter on its recycler view and
 * observes currentRadio. Each radio that arrives is turned into presenters sorted by order and
 * submitted, and DiffUtil works out which rows changed. Each bound row holder gets this fragment
 * as its listener, so a tap comes back through onMoreItemClicked to selectItem.
 */
package app.more

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.FragmentMoreBinding
import ar.unifetv.app.R
import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.component.MoreItemPresenter
import com.garbeno.abssstations.ui.component.MoreItemViewHolder
import com.garbeno.abssstations.ui.main.MainViewModel
import entity.MoreItem

/**
 * Lists the current radio's more items in order; a tap goes to the activity, whose navigator opens
 * the item's destination.
 */
class MoreFragment : BaseFragment(), MoreItemListener {
    /**
     * Scoped to the activity, so this fragment reads and writes the same instance the activity
     * holds.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun getLogTag() = MoreFragment::class.java.simpleName

    override fun onMoreItemClicked(item: MoreItem) {
        mainViewModel.selectItem(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentMoreBinding>(inflater, R.layout.fragment_more, container, false)
        val adapter = MoreAdapter(this)
        binding.recyclerView.adapter = adapter
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed even if
        // the fragment itself lives on.
        mainViewModel.currentRadio.observe(viewLifecycleOwner) { radio ->
            val placeholder = mainViewModel.settings.placeholderIcon
            // sortedBy is stable: orders 3, 1, 1 give 1, 1, 3, and the two 1s keep their original
            // order.
            adapter.submitList(radio.moreItems.sortedBy { it.order }.map { MoreItemPresenter(it, placeholder) })
        }
        return binding.root
    }

    private class MoreAdapter(private val listener: MoreItemListener) :
        ListAdapter<MoreItemPresenter, MoreItemViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreItemViewHolder =
            BaseViewHolder.create(parent, R.layout.item_more, MoreItemViewHolder::class.java)

        override fun onBindViewHolder(holder: MoreItemViewHolder, position: Int) {
            holder.bind(getItem(position))
            // Set on every bind because holders are reused for other rows.
            holder.setListener(listener)
        }
    }

    companion object FACTORY {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MoreItemPresenter>() {
            override fun areItemsTheSame(oldItem: MoreItemPresenter, newItem: MoreItemPresenter) =
                oldItem.itemId() == newItem.itemId()

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: MoreItemPresenter, newItem: MoreItemPresenter) =
                oldItem == newItem
        }

        fun create() = MoreFragment()
    }
}

/*
 * Shows a radio's info screen as a RecyclerView list of presenters of three kinds: image, contact
 * and text rows. getItemViewType maps each presenter's class to a view type. onCreateViewHolder
 * inflates the layout and holder for that type, and onBindViewHolder casts both back by the same
 * type, so the three methods must stay in step. Contact rows also get the InfoListener passed to
 * the constructor, and list updates are diffed by InfoDiffCallback.
 */
package app.info

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ar.unifetv.app.R
import com.garbeno.abssstations.component.BasePresenter
import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.InfoContactViewHolder
import com.garbeno.abssstations.ui.component.InfoImagePresenter
import com.garbeno.abssstations.ui.component.InfoImageViewHolder
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter
import com.garbeno.abssstations.ui.component.InfoTextViewViewHolder

class InfoAdapter(
    private val clickListener: InfoListener
) : ListAdapter<BasePresenter, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The row codes only need to be distinct, since both directions of the mapping go through
     * InfoViewTypes.
     */
    companion object {
        private const val INFO_IMAGE = 0
        private const val INFO_CONTACT = 1
        private const val INFO_TEXT = 3
        /**
         * A single callback instance serves every adapter because it holds no state.
         */
        val DIFF_CALLBACK = InfoDiffCallback()
    }

    private enum class InfoViewTypes(val value: Int) {
        IMAGE(INFO_IMAGE),
        CONTACT(INFO_CONTACT),
        TEXT(INFO_TEXT)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Anything that is neither an image nor a contact presenter falls to TEXT, so
        // onBindViewHolder expects it to be an InfoTextViewPresenter; any other presenter type
        // would throw a ClassCastException there.
        return when (item) {
            is InfoImagePresenter -> InfoViewTypes.IMAGE.value
            is InfoContactPresenter -> InfoViewTypes.CONTACT.value
            else -> InfoViewTypes.TEXT.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder.itemViewType) {
            InfoViewTypes.IMAGE.value -> (holder as InfoImageViewHolder).bind(item as InfoImagePresenter)
            InfoViewTypes.CONTACT.value -> {
                val contactHolder = holder as InfoContactViewHolder
                contactHolder.bind(item as InfoContactPresenter)
                // The listener is set on every bind, since a recycled holder may come from another
                // position.
                contactHolder.setListener(clickListener)
            }

            else -> (holder as InfoTextViewViewHolder).bind(item as InfoTextViewPresenter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            InfoViewTypes.IMAGE.value -> BaseViewHolder.create(
                parent,
                R.layout.item_info_image,
                InfoImageViewHolder::class.java
            )

            InfoViewTypes.CONTACT.value -> BaseViewHolder.create(
                parent,
                R.layout.item_info_contact,
                InfoContactViewHolder::class.java
            )

            else -> BaseViewHolder.create(
                parent,
                R.layout.info_text_view,
                InfoTextViewViewHolder::class.java
            )
        }

    }

    class InfoDiffCallback : DiffUtil.ItemCallback<BasePresenter>() {
        override fun areItemsTheSame(oldItem: BasePresenter, newItem: BasePresenter): Boolean {
            // Rows count as the same item when itemId matches, which lets the list update or move
            // a row in place instead of removing it and adding it again.
            return oldItem.itemId() == newItem.itemId()
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: BasePresenter,
            newItem: BasePresenter
        ): Boolean {
            // Contents are compared with the presenters' equals, so a row is rebound only when
            // equals reports a difference.
            return oldItem == newItem
        }
    }
}

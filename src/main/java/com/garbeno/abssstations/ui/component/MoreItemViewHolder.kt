/*
 * Row holder for MoreItemPresenter that forwards a click to the attached MoreItemListener, passing
 * the bound MoreItem.
 */
package com.garbeno.abssstations.ui.component

import android.view.View
import app.ui.binding.MoreItemBinding
import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.component.ComponentData
import app.more.MoreItemListener

class MoreItemViewHolder(
    componentData: ComponentData
) : BaseViewHolder<MoreItemBinding, MoreItemPresenter>(componentData), View.OnClickListener {
    private var listener: MoreItemListener? = null
    /**
     * Nothing happens when no presenter is bound or setListener has not been called yet.
     */
    override fun onClick(v: View?) {
        presenter?.let {
            listener?.onMoreItemClicked(it.moreItem)
        }
    }

    fun setListener(listener: MoreItemListener) {
        this.listener = listener
    }
}

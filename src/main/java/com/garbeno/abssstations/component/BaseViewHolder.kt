/*
 * Base RecyclerView holder driven by data binding. create inflates the layout without attaching it
 * to the parent, wraps the binding in ComponentData with order 0 and reflectively calls the
 * subclass's first public constructor. Construction runs prepareView. bind stores the presenter,
 * sets it on the binding, lets the subclass fill data, then flushes the bindings.
 */
package com.garbeno.abssstations.component

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder binds view with data coming from presenter
 */
abstract class BaseViewHolder<BINDING : ViewDataBinding, PRESENTER : BasePresenter>
    (data: ComponentData) : RecyclerView.ViewHolder(data.binding.root) {

    companion object {
        @JvmStatic
        fun <BP : BasePresenter, T : BaseViewHolder<*, BP>> create(
            parent: ViewGroup,
            layoutId: Int,
            vhClass: Class<T>
        ): T {
            val inflater = LayoutInflater.from(parent.context)
            val component = ComponentData(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false),
                0
            )
            // The subclass needs a public constructor that takes only a ComponentData. Otherwise
            // first() or newInstance throws.
            val constructor = vhClass.constructors.first()

            return constructor.newInstance(component) as T
        }
    }

    /**
     * Because of erasure, this cast is unchecked here, so a wrong BINDING type only fails later
     * where the binding is used.
     */
    protected val binding = data.binding as BINDING
    protected var presenter: PRESENTER? = null
    var order = data.order

    /**
     * This runs inside the base constructor, before subclass property initializers, so overrides
     * of prepareView must not rely on subclass fields.
     */
    init {
        prepareView()
    }

    // 3 and 11 are the generated data binding variable ids for the holder and the presenter
    open fun prepareView() {
        binding.setVariable(3, this)
    }

    open fun prepareData() {}

    open fun bind(presenter: PRESENTER) {
        this.presenter = presenter
        binding.setVariable(11, presenter)
        prepareData()
        // This forces the views to update now, so the row shows the new presenter's data before
        // RecyclerView lays it out.
        binding.executePendingBindings()
    }
}

package com.garbeno.abssstations.component

import androidx.databinding.ViewDataBinding

/**
 * What a BaseViewHolder is built from: the row's binding and its order in the list.
 */
data class ComponentData(val binding: ViewDataBinding, val order: Int)

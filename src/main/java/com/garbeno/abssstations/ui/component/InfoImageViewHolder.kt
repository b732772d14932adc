/*
 * Row holder typed to InfoImageBinding and InfoImagePresenter; it adds nothing beyond what
 * BaseViewHolder provides.
 */
package com.garbeno.abssstations.ui.component

import app.ui.binding.InfoImageBinding
import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.component.ComponentData

class InfoImageViewHolder(componentData: ComponentData) :
    BaseViewHolder<InfoImageBinding, InfoImagePresenter>(componentData)

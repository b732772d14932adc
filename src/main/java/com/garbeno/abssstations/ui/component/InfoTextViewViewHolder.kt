/*
 * Row holder pairing AbstractInfoTextBinding with InfoTextViewPresenter; all binding behaviour
 * comes from BaseViewHolder, and nothing is added here.
 */
package com.garbeno.abssstations.ui.component

import app.ui.binding.AbstractInfoTextBinding
import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.component.ComponentData

class InfoTextViewViewHolder(componentData: ComponentData) :
    BaseViewHolder<AbstractInfoTextBinding, InfoTextViewPresenter>(componentData)

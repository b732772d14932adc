/*
 * Row holder for an InfoContactPresenter that, on click, passes the contact value to the listener
 * action matching its type: dial, email, open URL or WhatsApp.
 */
package com.garbeno.abssstations.ui.component

import android.view.View
import app.info.InfoListener
import app.ui.binding.AbstractInfoContactBinding
import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.component.ComponentData
import com.garbeno.abssstations.domain.ContactType

class InfoContactViewHolder(
    componentData: ComponentData
) : BaseViewHolder<AbstractInfoContactBinding, InfoContactPresenter>(componentData), View.OnClickListener {
    private var listener: InfoListener? = null
    /**
     * Does nothing if no presenter is bound or setListener was never called, and types not listed
     * below are ignored.
     */
    override fun onClick(v: View?) {
        presenter?.let {
            when (it.type) {
                ContactType.PHONE     -> listener?.dialPhone(it.value)
                ContactType.EMAIL     -> listener?.sendEmail(it.value)
                // WEB and INFO_WEB share the same URL action.
                ContactType.WEB, ContactType.INFO_WEB  -> listener?.openUrl(it.value)
                ContactType.WHATSAPP  -> listener?.openWhatsApp(it.value)
                else -> { /* ignore */
                }
            }
        }
    }

    fun setListener(listener: InfoListener) {
        this.listener = listener
    }
}

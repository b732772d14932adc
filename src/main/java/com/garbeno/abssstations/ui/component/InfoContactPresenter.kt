/*
 * Wraps one contact entry, a type and a value, as a list item presenter that picks an icon for the
 * type and takes its item id from the data-class hash.
 */
package com.garbeno.abssstations.ui.component

import ar.unifetv.app.R
import com.garbeno.abssstations.component.BasePresenter
import com.garbeno.abssstations.domain.ContactType

data class InfoContactPresenter(
    val type: ContactType,
    val value: String
) : BasePresenter {
    /**
     * Types without a listed icon, such as WEB and INFO_WEB, map to 0.
     */
    val imageResource   get() = when (type) {
        ContactType.PHONE     -> R.drawable.phone
        ContactType.EMAIL     -> R.drawable.email
        ContactType.WHATSAPP  -> R.drawable.ic_whatsapp
        else                  -> 0
    }

    override fun itemId(): Long {
        return hashCode().toLong()
    }

}

/*
 * Text row presenter with optional centering; its item id hashes the text and ignores centered.
 */
package com.garbeno.abssstations.ui.component

import com.garbeno.abssstations.component.BasePresenter

data class InfoTextViewPresenter(
    val text: String, val centered: Boolean = false
) : BasePresenter {
    override fun itemId(): Long {
        return text.hashCode().toLong()
    }

}

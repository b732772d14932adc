/*
 * Adapts a MoreItem for a list row, exposing its order and text, an image built from its icon URL
 * and placeholder, and its own id.
 */
package com.garbeno.abssstations.ui.component

import app.links.DownloadableImage
import com.garbeno.abssstations.component.BasePresenter
import entity.MoreItem

data class MoreItemPresenter(
    val moreItem: MoreItem,
    val placeholder: Int
) : BasePresenter {
    val order = moreItem.order
    fun getImage(): DownloadableImage{
        return DownloadableImage(moreItem.iconUrl, placeholder)
    }

    fun getText(): String{
        return moreItem.text
    }
    override fun itemId(): Long {
        return moreItem.id
    }

}

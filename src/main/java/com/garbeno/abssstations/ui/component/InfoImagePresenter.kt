/*
 * Holds a downloadable image and a color for a list row; the item id hashes the image alone.
 */
package com.garbeno.abssstations.ui.component

import com.garbeno.abssstations.component.BasePresenter
import app.links.DownloadableImage

data class InfoImagePresenter(
    val image: DownloadableImage, val color:  Int
) : BasePresenter {
    override fun itemId(): Long {
        return image.hashCode().toLong()
    }
}

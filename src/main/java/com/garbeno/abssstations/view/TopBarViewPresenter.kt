/*
 * Immutable bundle of the title, subtitle and image a top bar displays.
 */
package com.garbeno.abssstations.view

import app.links.DownloadableImage

data class TopBarViewPresenter(
    val title: String,
    val subtitle: String,
    val downloadableImage: DownloadableImage
)

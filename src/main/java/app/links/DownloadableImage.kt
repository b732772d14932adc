/*
 * Pairs an optional image URL with an optional placeholder drawable id; the companion sets a URL's
 * size query parameter to request a square thumbnail in pixels.
 */
package app.links

data class DownloadableImage(
    val url: String?,
    val placeholder: Int?,
) {
    companion object {
        fun getThumbnailUrl(url: String): String {
            val thumbSize = AppConfigs.thumbnailSize
            // With thumbnailSize 800f, %.0f gives size=800x800, which replaces any size value
            // already in the URL.
            return UrlBuilder.replaceQueryParams(url, mapOf(
                "size" to String.format("%.0fx%.0f", thumbSize, thumbSize) // square thumb
            ))
        }

        fun getSmallThumbnailUrl(url: String): String {
            val thumbSize = AppConfigs.smallThumbnailSize
            return UrlBuilder.replaceQueryParams(url, mapOf(
                "size" to String.format("%.0fx%.0f", thumbSize, thumbSize) // square thumb
            ))
        }
    }
}

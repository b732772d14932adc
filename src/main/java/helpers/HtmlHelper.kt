package helpers

import androidx.core.text.HtmlCompat

object HtmlHelper {
    /**
     * The text of an HTML fragment, tags removed and entities decoded.
     */
    @JvmStatic
    fun fromHtml(html: String): String =
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
}

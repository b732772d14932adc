package helpers

import android.text.Html

object HtmlHelper {
    /**
     * The text of an HTML fragment, tags removed and entities decoded.
     */
    @JvmStatic
    fun fromHtml(html: String): String =
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim()
}

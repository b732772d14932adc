/*
 * Small view helpers: visibility toggles, where hiding uses GONE so the view takes no layout
 * space, and a landscape check.
 */
package utils

import android.content.Context
import android.content.res.Configuration
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.showOrHide(show: Boolean) {
    if (show) show() else hide()
}

fun isLandscape(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

package com.garbeno.abssstations.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.inputmethod.InputMethodManager

object AppUtils {

    /**
     * The colour of "#RRGGBB", or fallback when blank or invalid.
     */
    @JvmStatic
    fun parseColor(color: String?, fallback: Int): Int {
        if (color.isNullOrBlank()) return fallback
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            fallback
        }
    }

    @JvmStatic
    fun isNougatOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Adds "http://" to a URL that starts with neither "http://" nor "https://", as
     * InfoFragment.openUrl does.
     */
    @JvmStatic
    fun normalizeUrl(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
}

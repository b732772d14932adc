package com.garbeno.abssstations.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.inputmethod.InputMethodManager

object AppUtils {

    /**
     * The colour of "#RRGGBB" (the "#" may be missing), or fallback when blank or invalid.
     */
    @JvmStatic
    fun parseColor(color: String?, fallback: Int): Int {
        if (color.isNullOrBlank()) return fallback
        val value = color.trim()
        return try {
            Color.parseColor(if (value.startsWith("#")) value else "#$value")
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
     * Adds "http://" to a URL without a scheme.
     */
    @JvmStatic
    fun normalizeUrl(url: String): String {
        val value = url.trim()
        return if (value.contains("://")) value else "http://$value"
    }
}

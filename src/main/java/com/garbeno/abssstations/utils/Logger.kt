package com.garbeno.abssstations.utils

import android.util.Log

/**
 * Log wrappers: the parts after the tag are joined with spaces into one message.
 */
object Logger {

    @JvmStatic
    fun tag(cls: Class<*>): String = cls.simpleName

    @JvmStatic
    fun debug(tag: String, vararg parts: Any?) {
        Log.d(tag, join(parts))
    }

    @JvmStatic
    fun info(tag: String, vararg parts: Any?) {
        Log.i(tag, join(parts))
    }

    @JvmStatic
    fun warn(tag: String, vararg parts: Any?) {
        Log.w(tag, join(parts))
    }

    @JvmStatic
    fun error(tag: String, vararg parts: Any?) {
        Log.e(tag, join(parts))
    }

    private fun join(parts: Array<out Any?>): String = parts.joinToString(" ")
}

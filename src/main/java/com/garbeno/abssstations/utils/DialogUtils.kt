package com.garbeno.abssstations.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

object DialogUtils {

    /**
     * Shows a message with one action button, and a Cancel button when includeCancel is set.
     * Empty titles are left out. Does nothing without a context.
     */
    @JvmStatic
    fun showDialog(
        context: Context?,
        title: String,
        message: String,
        action: String,
        includeCancel: Boolean,
        listener: DialogInterface.OnClickListener?
    ) {
        if (context == null) return
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(action, listener)
        if (title.isNotEmpty()) builder.setTitle(title)
        if (includeCancel) builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }

    /**
     * A dialog that shows message while work runs; the caller shows and dismisses it.
     */
    @JvmStatic
    fun loadingDialog(context: Context?, message: String): Dialog =
        AlertDialog.Builder(requireNotNull(context) { "loadingDialog needs a context" })
            .setMessage(message)
            .setCancelable(false)
            .create()
}

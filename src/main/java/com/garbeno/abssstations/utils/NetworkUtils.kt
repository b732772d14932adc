/*
 * Answers whether the device has a connected active network, through the system
 * ConnectivityManager.
 */
package com.garbeno.abssstations.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * Whether the active network is connected.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        // A missing service or no active network makes the chain yield null, which counts as not
        // connected.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}

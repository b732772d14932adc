/*
 * Gson-mapped record of a finished viewing, with start and end timestamps, optional url and an os
 * that defaults to Android.
 */
package com.garbeno.abssstations.analytics

import com.google.gson.annotations.SerializedName

data class WatchedLog(
    @SerializedName("source") val source: String,
    @SerializedName("contentId") val contentId: String,
    @SerializedName("startTimestamp") val startTimestamp: Long,
    @SerializedName("endTimestamp") val endTimestamp: Long,
    @SerializedName("url") val url: String?,
    @SerializedName("os") val os: String = ANDROID_OS_VALUE,
) {
    /**
     * This is computed at construction and, as a plain field, is also serialized by Gson as
     * "duration". For example, start 100 and end 160 give 60. If the end is earlier than the
     * start, the value is negative.
     */
    val duration: Long = endTimestamp - startTimestamp
}

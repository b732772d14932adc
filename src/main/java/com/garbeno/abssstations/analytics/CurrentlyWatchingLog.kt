/*
 * Gson-mapped record of a viewing still in progress, each property serialized under its annotated
 * key; os defaults to ANDROID_OS_VALUE, which WatchedLog also uses.
 */
package com.garbeno.abssstations.analytics

import com.google.gson.annotations.SerializedName

const val ANDROID_OS_VALUE = "Android"

data class CurrentlyWatchingLog(
    @SerializedName("id") val id: String,
    @SerializedName("source") val source: String,
    @SerializedName("contentId") val contentId: String,
    @SerializedName("startTimestamp") val startTimestamp: Long,
    @SerializedName("url") val url: String?,
    @SerializedName("os") val os: String = ANDROID_OS_VALUE
)

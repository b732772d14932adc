package com.garbeno.abssstations.analytics

import json.JsonKey

data class WatchedLog(
    @JsonKey("source") val source: String,
    @JsonKey("contentId") val contentId: String,
    @JsonKey("startTimestamp") val startTimestamp: Long,
    @JsonKey("endTimestamp") val endTimestamp: Long,
    @JsonKey("url") val url: String?,
    @JsonKey("os") val os: String = ANDROID_OS_VALUE,
) {
    /**
     * Uses the same unit as the timestamps; with seconds, 100 to 160 gives 60.
     */
    val duration: Long = endTimestamp - startTimestamp
}

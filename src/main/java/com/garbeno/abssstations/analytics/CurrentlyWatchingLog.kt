package com.garbeno.abssstations.analytics

import json.JsonKey

const val ANDROID_OS_VALUE = "Android"

/**
 * Serialized as JSON, with os always defaulting to Android so callers pass only viewing details.
 */
data class CurrentlyWatchingLog(
    @JsonKey("id") val id: String,
    @JsonKey("source") val source: String,
    @JsonKey("contentId") val contentId: String,
    @JsonKey("startTimestamp") val startTimestamp: Long,
    @JsonKey("url") val url: String?,
    @JsonKey("os") val os: String = ANDROID_OS_VALUE
)

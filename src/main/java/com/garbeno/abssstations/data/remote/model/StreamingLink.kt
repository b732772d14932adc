package com.garbeno.abssstations.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Data model for streaming link information
 */
data class StreamingLink(
    val id: Long,
    val url: String,
    @SerializedName("stream_type")
    val type: String,
    val format: String,
    @SerializedName("default")
    val isDefault: Int ,
    val description: String
)

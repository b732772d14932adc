package com.garbeno.abssstations.data.remote.model

import x8.c_2

/**
 * Data model for streaming link information
 */
data class StreamingLink(
    val id: Long,
    val url: String,
    @c_2("stream_type")
    val type: String,
    val format: String,
    @c_2("default")
    val isDefault: Int ,
    val description: String
)

package com.garbeno.abssstations.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * An entry of the "more" list as the server sends it.
 */
data class MoreItem(
    val id: Long,
    val title: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("dest_type")
    val dest: String,
    @SerializedName("dest_url")
    val destUrl: String?,
    val order: Int
)

package com.garbeno.abssstations.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A screen of the app's navigation as the server sends it.
 */
data class AppView(
    val id: Long,
    val title: String,
    @SerializedName("dest_type")
    val dest: String,
    @SerializedName("dest_url")
    val destUrl: String?,
    val order: Int
)

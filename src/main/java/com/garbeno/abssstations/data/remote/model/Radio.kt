/*
 * Holds one radio station as Gson deserializes it from the remote API, with @SerializedName
 * binding snake_case JSON keys to Kotlin property names. Nested lists and the message config are
 * nullable, and the domain mapper turns null lists into empty ones.
 */
package com.garbeno.abssstations.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The iframe property is filled from the JSON key iframe1.
 */
data class Radio(
    val id: Long,
    val name: String,
    val lang: String,
    val firstColor: String,
    val secondColor: String,
    @SerializedName("iframe1")
    val iframe: String?,
    val info: String?,
    val footer: String?,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("updated_at")
    val updatedAt: Long,
    @SerializedName("icon_path")
    val iconUrl: String?,
    @SerializedName("wallpaper_path")
    val wallpaperUrl: String?,
    @SerializedName("contacts")
    val contacts: List<RadioContact>?,
    @SerializedName("streaming_links")
    val streamingLinks: List<StreamingLink>?,
    @SerializedName("message_config")
    val messageConfig: MessageConfig?,
    @SerializedName("app_views")
    val appViews: List<AppView>?,
    @SerializedName("more_items")
    val moreItems: List<MoreItem>?
)

package com.garbeno.abssstations.data.remote.model

import x8.c_2

/**
 * Several fields use annotated payload names. Missing lists arrive as null and asDomainModel turns
 * them into empty lists, so null and empty map alike.
 */
data class Radio(
    val id: Long,
    val name: String,
    val lang: String,
    val firstColor: String,
    val secondColor: String,
    @c_2("iframe1")
    val iframe: String?,
    val info: String?,
    val footer: String?,
    @c_2("created_at")
    val createdAt: Long,
    @c_2("updated_at")
    val updatedAt: Long,
    @c_2("icon_path")
    val iconUrl: String?,
    @c_2("wallpaper_path")
    val wallpaperUrl: String?,
    @c_2("contacts")
    val contacts: List<RadioContact>?,
    @c_2("streaming_links")
    val streamingLinks: List<StreamingLink>?,
    @c_2("message_config")
    val messageConfig: MessageConfig?,
    @c_2("app_views")
    val appViews: List<AppView>?,
    @c_2("more_items")
    val moreItems: List<MoreItem>?
)

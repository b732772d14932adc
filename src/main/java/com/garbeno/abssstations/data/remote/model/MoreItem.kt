package com.garbeno.abssstations.data.remote.model

import x8.c_2

/**
 * An entry of the "more" list as the server sends it.
 */
data class MoreItem(
    val id: Long,
    val title: String,
    @c_2("icon_url")
    val iconUrl: String,
    @c_2("dest_type")
    val dest: String,
    @c_2("dest_url")
    val destUrl: String?,
    val order: Int
)

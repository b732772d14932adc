package com.garbeno.abssstations.data.remote.model

import x8.c_2

/**
 * A screen of the app's navigation as the server sends it.
 */
data class AppView(
    val id: Long,
    val title: String,
    @c_2("dest_type")
    val dest: String,
    @c_2("dest_url")
    val destUrl: String?,
    val order: Int
)

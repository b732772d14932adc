package com.garbeno.abssstations.data.remote.model

import x8.c_2

/**
 * One field of the message form; mandatory and single_line come as 0/1.
 */
data class EmailField(
    val id: Long,
    val title: String,
    val type: String,
    val mandatory: Int,
    @c_2("min_length")
    val minLength: Int,
    @c_2("single_line")
    val singleLine: Int,
    val order: Int,
    @c_2("param_name")
    val paramName: String
)

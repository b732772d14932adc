package com.garbeno.abssstations.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * One field of the message form; mandatory and single_line come as 0/1.
 */
data class EmailField(
    val id: Long,
    val title: String,
    val type: String,
    val mandatory: Int,
    @SerializedName("min_length")
    val minLength: Int,
    @SerializedName("single_line")
    val singleLine: Int,
    val order: Int,
    @SerializedName("param_name")
    val paramName: String
)

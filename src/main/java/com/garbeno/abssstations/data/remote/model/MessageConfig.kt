package com.garbeno.abssstations.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A radio's message form as the server sends it: the address ("to") and its fields.
 */
data class MessageConfig(
    val id: Long,
    @SerializedName("to")
    val sendUrl: String,
    val header: String?,
    @SerializedName("email_fields")
    val emailFields: List<EmailField>
)

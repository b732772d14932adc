package com.garbeno.abssstations.data.remote.model

import x8.c_2

/**
 * A radio's message form as the server sends it: the address ("to") and its fields.
 */
data class MessageConfig(
    val id: Long,
    @c_2("to")
    val sendUrl: String,
    val header: String?,
    @c_2("email_fields")
    val emailFields: List<EmailField>
)

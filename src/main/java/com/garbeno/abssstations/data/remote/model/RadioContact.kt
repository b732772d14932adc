package com.garbeno.abssstations.data.remote.model

/**
 * Data model for radio contact information
 */
data class RadioContact(
    val id: Long = 0L,
    val type: String,
    val value: String
)

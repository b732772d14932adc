package entity

import com.garbeno.abssstations.domain.ContactType

/**
 * A contact of a radio (table radio_contacts).
 */
data class DomainRadioContact(
    val id: Long,
    val type: ContactType,
    val value: String,
    val radioId: Long
)

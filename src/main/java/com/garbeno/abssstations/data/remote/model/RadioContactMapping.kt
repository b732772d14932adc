@file:JvmName("RadioContactKt")

package com.garbeno.abssstations.data.remote.model

import com.garbeno.abssstations.domain.ContactType
import entity.DomainRadioContact

/**
 * Maps the remote RadioContact model to the domain RadioContact model
 * 
 * @param radioId The ID of the parent radio
 * @return Domain model
 */
fun RadioContact.asDomainModel(radioId: Long): entity.DomainRadioContact {
    // The contact id is kept as received; radioId comes from the caller, not the payload.
    return DomainRadioContact(
        id = this.id,
        type = ContactType.fromValue(this.type),
        value = this.value,
        radioId = radioId
    )
}

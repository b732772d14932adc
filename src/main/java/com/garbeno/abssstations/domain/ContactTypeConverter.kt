/*
 * Converts ContactType to and from its string code; unmatched strings come back as UNKNOWN.
 */
package com.garbeno.abssstations.domain

import androidx.annotation.Keep

@Keep
class ContactTypeConverter {

    fun fromType(type: ContactType): String {
        return type.value
    }

    fun toType(type: String): ContactType {
        return ContactType.fromValue(type)
    }

}

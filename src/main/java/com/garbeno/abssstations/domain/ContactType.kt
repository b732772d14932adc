/*
 * Maps contact kinds to the string codes they are stored under, with UNKNOWN as the catch-all.
 */
package com.garbeno.abssstations.domain

enum class ContactType(val value: String) {
    PHONE("cellphone"),
    WHATSAPP("whatsapp"),
    EMAIL("email"),
    WEB("website"),
    ADDRESS("address"),
    LOCATION("location"),
    INFO_WEB("info_website"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching is exact and case-sensitive; any unmatched string yields UNKNOWN.
         */
        fun fromValue(value: String): ContactType {
            for (t in values())
                if (t.value == value)
                    return t

            return UNKNOWN
        }
    }
}

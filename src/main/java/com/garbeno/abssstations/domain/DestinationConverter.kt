/*
 * Converts Destination to and from its string code; unrecognized strings become WEB, so they don't
 * round-trip.
 */
package com.garbeno.abssstations.domain

import androidx.annotation.Keep

@Keep
class DestinationConverter {

    fun fromDestination(dest: Destination): String {
        return dest.value
    }

    fun toDestination(dest: String): Destination {
        return Destination.fromValue(dest)
    }

}

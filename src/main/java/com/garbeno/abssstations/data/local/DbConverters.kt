/*
 * Turns StreamingLink.LinkType values into text for Room and back again.
 */
package com.garbeno.abssstations.data.local

import androidx.room.TypeConverter
import com.garbeno.abssstations.domain.StreamingLink

class DbConverters {

    /**
     * Stores the constant's name, so renaming a constant changes what gets written; reading relies
     * on LinkType.fromValue accepting that stored name.
     */
    @TypeConverter
    fun typeToString(type: StreamingLink.LinkType): String = type.name
    @TypeConverter
    fun stringToType(stringType: String): StreamingLink.LinkType {
        return  StreamingLink.LinkType.fromValue(stringType)
    }
}

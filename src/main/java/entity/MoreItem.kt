/*
 * Holds one "more" list entry as stored, with read-only aliases over its fields.
 */
package entity

import com.garbeno.abssstations.domain.Destination

/**
 * An entry of the "more" list (table more_items).
 */
data class MoreItem(
    val id: Long,
    val title: String,
    val iconUrl: String,
    val dest: Destination,
    val destUrl: String?,
    val order: Int,
    val radioId: Long
) {
    val text: String
        get() = title
    val destination: Destination
        get() = dest
    val url: String?
        get() = destUrl
    /**
     * Gives the title again, not a separate value.
     */
    val extra: String?
        get() = title
}

package entity

import com.garbeno.abssstations.domain.Destination

/**
 * A screen of the app's navigation (table app_views), ordered by order.
 */
data class NavItem(
    val id: Long,
    val title: String,
    val dest: Destination,
    val destUrl: String?,
    val order: Int,
    val radioId: Long
) {
    val position: Int
        get() = order
    val destination: Destination
        get() = dest
    val url: String?
        get() = destUrl
    val extra: String?
        get() = title
}

/*
 * Holds one radio station's settings together with its contacts, streaming links, message config
 * and navigation items, and derives its image URLs from the station id.
 */
package com.garbeno.abssstations.domain

import entity.DomainMessageConfig
import entity.DomainRadioContact
import entity.MoreItem
import entity.NavItem

data class Radio @JvmOverloads constructor(
    val id: Long,
    val name: String,
    val lang: String,
    val firstColor: String,
    val secondColor: String,
    val iframe: String?,
    val info: String?,
    val footer: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val iconUrl: String?,
    val wallpaperUrl: String?,
    var contacts: List<DomainRadioContact> = ArrayList(),
    var streamingLinks: List<StreamingLink> = ArrayList(),
    var messageConfig: DomainMessageConfig? = null,
    var appViews: List<NavItem> = ArrayList(),
    var moreItems: List<MoreItem> = ArrayList()
) {

    /**
     * Both URLs are built only from id, so no stored field backs them; id 7 puts 7 in the path
     * segment before thumbnail or portrait.
     */
    fun getThumbnailUrl() = "http://api.radio-host.example/v1/radios/${id}/thumbnail"
    fun getPortraitUrl() = "http://api.radio-host.example/v1/radios/${id}/portrait"

    /**
     * Scans in list order and returns the first link matching both the default flag and the type;
     * returns null on an empty list or when nothing matches.
     */
    fun findStreamingLink(isDefault: Boolean, type: StreamingLink.LinkType): StreamingLink? {

        for(link in streamingLinks) {
            if(link.isDefault == isDefault && link.type == type) {
                return link
            }
        }

        return null

    }

    /**
     * Lists every constructor property in declaration order.
     */
    override fun toString(): String =
        "Radio(id=$id, name=$name, lang=$lang, firstColor=$firstColor, secondColor=$secondColor, iframe=$iframe, info=$info, footer=$footer, createdAt=$createdAt, updatedAt=$updatedAt, iconUrl=$iconUrl, wallpaperUrl=$wallpaperUrl, contacts=$contacts, streamingLinks=$streamingLinks, messageConfig=$messageConfig, appViews=$appViews, moreItems=$moreItems)"
}

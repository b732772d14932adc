/*
 * Converts a deserialized remote Radio into the domain Radio. Scalar fields are copied unchanged,
 * and each nested child goes through its own asDomainModel extension, which gets this radio's id
 * as its parent key. Null child lists become empty lists, while a null message config stays null.
 */
@file:JvmName("RadioKt")

package com.garbeno.abssstations.data.remote.model

import com.garbeno.abssstations.domain.Radio as DomainRadio
import entity.DomainMessageConfig

/**
 * Maps the remote Radio model to the domain Radio model
 * 
 * @return Domain Radio model
 */
fun Radio.asDomainModel(): DomainRadio {
    
    // Email fields take the message config's own id as their parent id rather than the radio id,
    // and sendUrl is carried over as the domain field to.
    val domainMessageConfig = this.messageConfig?.let { messageConfig ->
        DomainMessageConfig(
            id = messageConfig.id,
            to = messageConfig.sendUrl,
            header = messageConfig.header,
            radioId = this.id,
            emailFields = messageConfig.emailFields.map { field ->
                field.asDomainModel(messageConfig.id)
            }
        )
    }
    
    // Map nested collections
    val domainContacts = this.contacts?.map { it.asDomainModel(this.id) } ?: emptyList()
    // The streaming link mapper also resolves each url through ApiHost.
    val domainStreamingLinks = this.streamingLinks?.map { it.asDomainModel(this.id) } ?: emptyList()
    val domainAppViews = this.appViews?.map { it.asDomainModel(this.id) } ?: emptyList()
    val domainMoreItems = this.moreItems?.map { it.asDomainModel(this.id) } ?: emptyList()
    
    return DomainRadio(
        id = this.id,
        name = this.name,
        lang = this.lang,
        firstColor = this.firstColor,
        secondColor = this.secondColor,
        iframe = this.iframe,
        info = this.info,
        footer = this.footer,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        iconUrl = this.iconUrl,
        wallpaperUrl = this.wallpaperUrl,
        contacts = domainContacts,
        streamingLinks = domainStreamingLinks,
        messageConfig = domainMessageConfig,
        appViews = domainAppViews,
        moreItems = domainMoreItems
    )
}

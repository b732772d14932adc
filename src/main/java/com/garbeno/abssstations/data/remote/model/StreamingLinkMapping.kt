@file:JvmName("StreamingLinkKt")

package com.garbeno.abssstations.data.remote.model

import com.garbeno.abssstations.data.remote.ApiHost
import com.garbeno.abssstations.domain.StreamingLink as DomainStreamingLink

/**
 * Maps the remote StreamingLink model to the domain StreamingLink model
 * 
 * @param radioId The ID of the parent radio
 * @return Domain model
 */
fun StreamingLink.asDomainModel(radioId: Long): DomainStreamingLink {
    // Any non-zero isDefault counts as default, so 1 and 2 both give true; only 0 gives false.
    return DomainStreamingLink(
        id = this.id,
        url = ApiHost.resolve(this.url),
        type = DomainStreamingLink.LinkType.fromValue(this.type),
        format = this.format,
        isDefault = (this.isDefault != 0),
        description = this.description,
        radioId = radioId
    )
}

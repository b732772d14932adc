/*
 * Turns the server's form, navigation and more-list models into domain objects. Fields are copied
 * one for one, and the id of the owning config or radio, which the remote models do not carry, is
 * added.
 */
package com.garbeno.abssstations.data.remote.model

import com.garbeno.abssstations.domain.Destination
import entity.DomainEmailField
import entity.NavItem

/**
 * Maps a remote form field to the domain model; any non-zero flag counts as true.
 */
fun EmailField.asDomainModel(configId: Long): DomainEmailField = DomainEmailField(
    id = id,
    title = title,
    type = type,
    mandatory = mandatory != 0,
    minLength = minLength,
    singleLine = singleLine != 0,
    order = order,
    paramName = paramName,
    configId = configId
)

/**
 * The dest string is passed to Destination.fromValue, whose result becomes the NavItem's dest.
 */
fun AppView.asDomainModel(radioId: Long): NavItem = NavItem(
    id = id,
    title = title,
    dest = Destination.fromValue(dest),
    destUrl = destUrl,
    order = order,
    radioId = radioId
)

fun MoreItem.asDomainModel(radioId: Long): entity.MoreItem = entity.MoreItem(
    id = id,
    title = title,
    iconUrl = iconUrl,
    dest = Destination.fromValue(dest),
    destUrl = destUrl,
    order = order,
    radioId = radioId
)

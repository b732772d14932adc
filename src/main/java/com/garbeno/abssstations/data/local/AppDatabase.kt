/*
 * Declares the Room database that holds radios and their detail rows and hands out one DAO per
 * table, which RadiosLocalDataSource uses for all reads and writes.
 */
package com.garbeno.abssstations.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.domain.StreamingLink
import entity.DomainEmailField
import entity.DomainMessageConfig
import entity.DomainRadioContact
import entity.MoreItem
import entity.NavItem

/**
 * Lists every table Room creates; the version must be raised whenever any of these entities
 * changes shape, and with exportSchema false Room writes no schema file.
 */
@Database(
    entities = [
        Radio::class,
        DomainRadioContact::class,
        StreamingLink::class,
        DomainMessageConfig::class,
        DomainEmailField::class,
        MoreItem::class,
        NavItem::class
    ],
    version = 33,
    exportSchema = false
 )
/**
 * Registers DbConverters so StreamingLink.LinkType values can be stored as text columns.
 */
@TypeConverters(DbConverters::class)
abstract class AppDatabase : RoomDatabase() {
    @Volatile private var INSTANCE: AppDatabase? = null

    abstract val radioDao: RadioDao
    abstract val contactsDao: RadioContactDao
    abstract val streamingLinkDao: StreamingLinkDao
    abstract val messageConfigDao: MessageConfigDao
    abstract val emailFieldDao: EmailFieldDao
    abstract val moreItemDao: MoreItemDao
    abstract val appViewDao: AppViewDao
}

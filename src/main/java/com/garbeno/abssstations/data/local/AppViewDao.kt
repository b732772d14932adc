/*
 * Reads, replaces and deletes NavItem rows, found either by their own localId or by the
 * radioEntryId that ties them to a radio; these are blocking calls, run by RadiosLocalDataSource
 * inside its transactions.
 */
package com.garbeno.abssstations.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.NavItem

/**
 * Data Access Object for the app view table.
 */
@Dao
interface AppViewDao {

    /**
     * Returns an empty list when the radio has no nav items.
     */
    @Query("SELECT * FROM NavItem where radioEntryId = :radioId")
    fun findByRadioId(radioId: Long): List<NavItem>

    @Query("SELECT * FROM NavItem WHERE localId = :id")
    fun findById(id: Long): NavItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg item: NavItem)

    @Query("DELETE FROM NavItem where radioEntryId = :radioId")
    fun deleteByRadioId(radioId: Long)

    /**
     * Empties the table for every radio at once.
     */
    @Query("DELETE FROM NavItem")
    fun clear()

}

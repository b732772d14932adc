/*
 * Reads, replaces and deletes MoreItem rows, found by their localId or by the radioEntryId of the
 * radio that owns them.
 */
package com.garbeno.abssstations.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.MoreItem

/**
 * Data Access Object for the more item table.
 */
@Dao
interface MoreItemDao {

    /**
     * Returns an empty list when the radio has no items.
     */
    @Query("SELECT * FROM MoreItem where radioEntryId = :radioId")
    fun findByRadioId(radioId: Long): List<MoreItem>

    @Query("SELECT * FROM MoreItem WHERE localId = :id")
    fun findById(id: Long): MoreItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg item: MoreItem)

    /**
     * Removes only this radio's items.
     */
    @Query("DELETE FROM MoreItem where radioEntryId = :radioId")
    fun deleteByRadioId(radioId: Long)

    @Query("DELETE FROM MoreItem")
    fun clear()

}

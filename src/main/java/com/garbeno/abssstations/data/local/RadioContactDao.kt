/*
 * Reads, replaces and deletes DomainRadioContact rows, found by their localId or by the
 * radioEntryId of the radio that owns them; these blocking calls run inside the data source's
 * transactions.
 */
package com.garbeno.abssstations.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.DomainRadioContact

/**
 * Data Access Object for the radio contact table.
 */
@Dao
interface RadioContactDao {

    /**
     * Returns an empty list when the radio has no contacts.
     */
    @Query("SELECT * FROM DomainRadioContact where radioEntryId = :radioId")
    fun findByRadioId(radioId: Long): List<DomainRadioContact>

    /**
     * Returns null when no contact has that id.
     */
    @Query("SELECT * FROM DomainRadioContact WHERE localId = :id")
    fun findById(id: Long): DomainRadioContact?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg item: DomainRadioContact)

    /**
     * Removes only this radio's contacts.
     */
    @Query("DELETE FROM DomainRadioContact where radioEntryId = :radioId")
    fun deleteByRadioId(radioId: Long)

    @Query("DELETE FROM DomainRadioContact")
    fun clear()

}

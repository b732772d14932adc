/*
 * Reads, replaces and deletes rows of the MESSAGE_CONFIG table, each tied to a radio through
 * radioEntryId; its id is the key that EmailFieldDao uses to find the matching email fields.
 */
package com.garbeno.abssstations.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.DomainMessageConfig

/**
 * Data Access Object for the message config table.
 */
@Dao
interface MessageConfigDao {

    /**
     * Gives at most one config per radio: null when none exists, and only the first matching row
     * if several do.
     */
    @Query("SELECT * FROM MESSAGE_CONFIG where radioEntryId = :radioId")
    fun findByRadioId(radioId: Long): DomainMessageConfig?

    @Query("SELECT * FROM MESSAGE_CONFIG WHERE localId = :id")
    fun findById(id: Long): DomainMessageConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg item: DomainMessageConfig)

    @Query("DELETE FROM MESSAGE_CONFIG where radioEntryId = :radioId")
    fun deleteByRadioId(radioId: Long)

    /**
     * Empties the table for every radio, not just one.
     */
    @Query("DELETE FROM MESSAGE_CONFIG")
    fun clear()

}

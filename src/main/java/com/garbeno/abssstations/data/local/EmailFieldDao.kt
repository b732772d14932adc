/*
 * Reads, replaces and deletes DomainEmailField rows, which are grouped by the configId of their
 * message config rather than by radio; callers load a config first and then its fields.
 */
package com.garbeno.abssstations.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.DomainEmailField

/**
 * Data Access Object for the email field table.
 */
@Dao
interface EmailFieldDao {

    /**
     * Returns an empty list when the config has no email fields.
     */
    @Query("SELECT * FROM DomainEmailField WHERE configId = :configId")
    fun findByEmailConfig(configId: Long): List<DomainEmailField>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM DomainEmailField WHERE localId = :id")
    fun findById(id: Long): DomainEmailField?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg emailField: DomainEmailField)

    /**
     * Removes every field of one config and leaves the fields of other configs alone.
     */
    @Query("DELETE FROM DomainEmailField where configId = :configId")
    fun deleteByConfigId(configId: Long)

    @Query("DELETE FROM DomainEmailField")
    fun clear()

}

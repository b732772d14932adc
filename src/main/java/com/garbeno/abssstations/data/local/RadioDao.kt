/*
 * Handles the parent radio rows through suspend calls, so callers await them from coroutines,
 * unlike the blocking detail DAOs.
 */
package com.garbeno.abssstations.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.garbeno.abssstations.domain.Radio

/**
 * Data Access Object for the radios table.
 */
@Dao
abstract class RadioDao {
    /**
     * With no conflict strategy set, inserting a radio whose id already exists throws and aborts
     * the insert.
     */
    @Insert
    abstract suspend fun insert(vararg radio: Radio)

    /**
     * Rows come back in no set order; callers sort them.
     */
    @Query("SELECT * FROM RADIOS")
    abstract suspend fun findAll(): List<Radio>

    @Query("DELETE FROM RADIOS")
    abstract suspend fun clear()

    /**
     * Returns null when no radio has that id.
     */
    @Query("SELECT * from RADIOS WHERE id = :radioId")
    abstract suspend fun findById(radioId: Long): Radio?

    @Query("DELETE FROM RADIOS WHERE id = :radioId")
    abstract suspend fun deleteById(radioId: Long): Int

}

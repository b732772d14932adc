/*
 * Reads, replaces and deletes StreamingLink rows by radio or by localId; each link's LinkType
 * column is written and read through DbConverters.
 */
package com.garbeno.abssstations.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbeno.abssstations.domain.StreamingLink

/**
 * Data Access Object for the streaming link table.
 */
@Dao
interface StreamingLinkDao {

    /**
     * Returns an empty list when the radio has no streaming links.
     */
    @Query("SELECT * FROM StreamingLink where radioEntryId = :radioId")
    fun findByRadioId(radioId: Long): List<StreamingLink>

    /**
     * Returns null when no link has that id.
     */
    @Query("SELECT * FROM StreamingLink WHERE localId = :id")
    fun findById(id: Long): StreamingLink?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg item: StreamingLink)

    /**
     * Removes only this radio's links and leaves the links of other radios in place.
     */
    @Query("DELETE FROM StreamingLink where radioEntryId = :radioId")
    fun deleteByRadioId(radioId: Long)

    @Query("DELETE FROM StreamingLink")
    fun clear()

}

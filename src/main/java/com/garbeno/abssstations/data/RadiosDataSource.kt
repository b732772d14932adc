package com.garbeno.abssstations.data

import com.garbeno.abssstations.domain.Radio
import core.Result

/**
 * Main entry point for accessing radios data.
 */
interface RadiosDataSource {
    /**
     * Gets the [List] of Radio from the repository.
     *
     * @return the [List] of Radio if successful, an exception if error
     */
    suspend fun findAll(): Result<List<Radio>>

    /**
     * Gets a [Radio] by [radioId] from the Repository.
     *
     * @param radioId   The ID of the [Radio] to retrieve from the data source.
     * @return A [Result] with the [Radio] associated with the provided [radioId].
     */
    suspend fun findById(radioId: Long): Result<Radio>

    /**
     * Adds radios to the repository.
     *
     * @param radios    The [Radio]s to add to the data source.
     */
    suspend fun insert(vararg radios: Radio)

    /**
     * Deletes a specific Radio from the repository.
     *
     * @param radioId The ID of the Radio to delete.
     */
    suspend fun delete(radioId: Long)

    /**
     * Deletes all radios from the data source.
     */
    suspend fun clear()
}

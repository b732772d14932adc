package com.garbeno.abssstations.data

import android.content.res.AssetManager
import com.garbeno.abssstations.domain.Radio
import core.Result

/**
 * Main entry point for accessing radios data.
 */
interface RadiosRepository {
    /**
     * Gets the [List] of Radio from the repository.
     * @param forceUpdate   Boolean indicating if the cache should be updated.
     * @return the [List] of Radio if successful, an exception if error
     */
    suspend fun findAll(forceUpdate: Boolean = false): Result<List<Radio>>

    /**
     * Gets a [Radio] by [id] from the Repository.
     *
     * @param id   The ID of the [Radio] to retrieve from the data source.
     * @param forceUpdate   Boolean indicating if the cache should be updated.
     * @return A [Result] with the [Radio] associated with the provided [id].
     */
    suspend fun findById(id: Long, forceUpdate: Boolean = false): Result<Radio>

    /**
     * Adds radios to the repository.
     *
     * @param radios    The [Radio]s to add to the data source.
     */
    suspend fun insert(vararg radios: Radio)

    /**
     * Deletes a specific Radio from the repository.
     *
     * @param id The Radio id to delete.
     */
    suspend fun delete(id: Long)

    /**
     * Resets the repository to its initial state.
     */
    fun reset()

    /**
     * Clears all cached radios and radios data in the local data source.
     */
    suspend fun clear()

    /**
     * Loads all radios from a local resource.
     */
    suspend fun loadFromAssets(assetManager: AssetManager): Result<List<Radio>>

    /**
     * Returns a [List] of radios from current user remote source.
     */
    suspend fun refreshAll(): Result<List<Radio>>
}

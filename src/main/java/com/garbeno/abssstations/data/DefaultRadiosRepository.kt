package com.garbeno.abssstations.data

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import androidx.room.Room
import com.garbeno.abssstations.data.local.AppDatabase
import com.garbeno.abssstations.data.local.RadiosLocalDataSource
import com.garbeno.abssstations.data.remote.APIService
import com.garbeno.abssstations.data.remote.RadiosRemoteDataSource
import com.garbeno.abssstations.data.remote.RadiosResponse
import com.garbeno.abssstations.data.remote.model.asDomainModel
import com.garbeno.abssstations.domain.Radio
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import core.Result

/**
 * Default implementation for a repository that coordinates [RadiosDataSource] hierarchy.
 */

class DefaultRadiosRepository (
    private val localDataSource: RadiosDataSource,
    private val remoteDataSource: RadiosDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RadiosRepository {
    /**
     * A thread-safe [ConcurrentMap] that is used as a cache to store and provide quick access
     * to radios for improved performance.
     */
	private var cachedRadios: ConcurrentMap<Long, Radio>? = null

    /**
     * Initializes the cache with a [List] of [Radio].
     *
     * @param radios The [List] of [Radio] to cache.
     */
	private fun refreshCache(radios: List<Radio>) {
        // Clears before refilling so ids no longer stored locally do not linger. With an empty
        // list and no cache yet, the cache stays null.
        cachedRadios?.clear()

        radios.forEach { radio -> cacheRadio(radio) }
    }

    /**
     * Adds a single [Radio] to the cache.
     *
     * @param radio The [Radio] to add to the cache.
     */
	@Synchronized
	private fun cacheRadio(radio: Radio) {
        if (cachedRadios == null) {
            cachedRadios = ConcurrentHashMap()
        }

        cachedRadios?.put(radio.id, radio)
    }

    /**
     * Retrieves a [Radio] from the cache by its [radioId].
     *
     * @param radioId The ID of the [Radio] to retrieve from the cache.
     * @return The [Radio] associated with the provided [radioId], or null if not found in the cache.
     */
	private fun getRadioWithId(radioId: Long): Radio? {
        return cachedRadios?.get(radioId)
    }

    /**
     * Retrieves a [List] of all radios from the data source, either from the cache or the local
     * or remote data source.
     *
     * @param forceUpdate   A boolean flag indicating whether to force a data source update (default is false).
     * @return A [Result.Success] containing the [List] of radios if successful, or a [Result.Error] if an error occurs.
     */
    override suspend fun findAll(forceUpdate: Boolean): Result<List<Radio>> = withContext(ioDispatcher) {
        if (!forceUpdate) {
            // An empty but non-null cache, as left by clear(), still counts as a hit and returns
            // an empty list without querying either source. Values are sorted by createdAt because
            // the map keeps no order.
            cachedRadios?.values?.let { radios ->
                return@withContext Result.Success(radios.sortedBy { it.createdAt })
            }
        }

        val remoteRadios = remoteDataSource.findAll()

        when(remoteRadios) {
            is Result.Success -> {
                // Insert failures are logged and swallowed so the local read below still runs.
                try {
                    insert(*remoteRadios.data.toTypedArray())
                } catch (e: Exception) {
                    Log.e("coroutine", "Exception: ${e.message}", e)
                }
            }
            else -> {}
        }

        // The answer always comes from the local source, so remote data is visible only after it
        // was inserted. A remote failure falls back to whatever is stored locally.
        localDataSource.findAll().also { result ->
            if (result is Result.Success) {
                refreshCache(result.data)
            }
        }
    }

    /**
     * Deletes all radios from both the local data source and the cache.
     */
    override suspend fun clear() {
        cachedRadios?.clear()
        localDataSource.clear()
    }

    /**
     * Inserts the given radios into the local data source and a cache that is in use.
     *
     * @param radios The [Radio]s to insert.
     */
    override suspend fun insert(vararg radios: Radio) {
        localDataSource.insert(*radios)
        // A cache already in use takes the new radios too, so reads without an update see them.
        if (cachedRadios != null) radios.forEach { cacheRadio(it) }
    }

    override fun reset() {
    }

    /**
     * Retrieves a specific [Radio] by its ID from the data source, either from the cache or
     * the local or remote data source.
     *
     * @param radioId   The ID of the [Radio] to retrieve.
     * @param forceUpdate   A boolean indicating whether to force an update from the remote source.
     * @return A [Result.Success] containing the [Radio] if found, or a [Result.Error] if an error occurs.
     */
    override suspend fun findById(radioId: Long, forceUpdate: Boolean): Result<Radio> = withContext(ioDispatcher) {
        // Respond immediately with cache if available and not dirty
        if (!forceUpdate) {
            getRadioWithId(radioId)?.let {
                return@withContext Result.Success(it)
            }
        }

        // Remote is consulted only when forced; a cache miss without forceUpdate reads the local
        // source alone.
        if (forceUpdate) {
            val remoteRadio = remoteDataSource.findById(radioId)

            when(remoteRadio) {
                is Result.Success -> {
                    insert(remoteRadio.data)
                }
                else -> {}
            }
        }

        // Only a successful local read is cached; on error the cache is left as it was.
        return@withContext localDataSource.findById(radioId).also { result ->
            if (result is Result.Success) {
                cacheRadio(result.data)
            }
        }
    }

    /**
     * Delete a specific Radio by its ID from the local data source and the cache.
     *
     * @param radioId   The ID of the Radio to delete.
     */
    override suspend fun delete(radioId: Long) {
        localDataSource.delete(radioId)
        cachedRadios?.remove(radioId)
    }

    /**
     * Deletes all radios from the local data source and the cache and then fetches
     * all radios from the remote data source.
     *
     * @return A [Result.Success] containing the [List] of radios if successful, or a [Result.Error] if an error occurs.
     */
    override suspend fun refreshAll(): Result<List<Radio>> {
        return withContext(ioDispatcher) {
            // Clearing first means that if the remote fetch fails, the following local read sees
            // the emptied store.
            clear()
            findAll(true)
        }
    }

    /**
     * Loads radios from a local data file.
     *
     * @param assetManager The [AssetManager] used to access the data file.
     * @return A [Result.Success] containing the [List] of radios if successful, or a [Result.Error] if an error occurs.
     */
    override suspend fun loadFromAssets(assetManager: AssetManager): Result<List<Radio>> {
        return withContext(ioDispatcher) {
            try {
                val apiService = APIService.getInstance()

                val jsonString: String = apiService.getStringFromDataFile(assetManager)

                val radios = apiService.gson.fromJson(jsonString, RadiosResponse::class.java)

                return@withContext Result.Success(radios.radios.map { it.asDomainModel() })
            } catch (ex: Exception) {
                // The original exception is replaced, so its message and cause are not passed on.
                return@withContext Result.Error(Exception("Error loading data from assets"))
            }
        }
    }

    companion object {
        @Volatile
        private var database: AppDatabase? = null

        @JvmStatic
        fun createRepository(appId: Long, context: Context): DefaultRadiosRepository {
            // Reads the volatile field once so the null check and later use see the same instance.
            var db = database
            if (db == null) {
                // Uses the application context so the shared database holds no shorter-lived
                // context. Destructive migration drops and recreates tables when no migration path
                // exists, losing stored radios.
                db = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database.db"
                ).fallbackToDestructiveMigration().build()
                database = db
            }
            // Each call builds a repository with its own cache; only the database is shared.
            return DefaultRadiosRepository(
                localDataSource = RadiosLocalDataSource(db),
                remoteDataSource = RadiosRemoteDataSource(appId)
            )
        }
    }
}

/*
 * Loads the radios of one appId from the network and serves them through RadiosDataSource. findAll
 * runs on ioDispatcher and calls getAllRadiosFromNetwork. That method turns the
 * APIService.getApplication callback into a suspension and maps each remote Radio to the domain
 * type. Any failure there ends as Result.Error, the write methods do nothing, and findById throws.
 */
package com.garbeno.abssstations.data.remote

import com.garbeno.abssstations.data.RadiosDataSource
import com.garbeno.abssstations.data.remote.model.Radio
import com.garbeno.abssstations.data.remote.model.asDomainModel
import com.garbeno.abssstations.domain.Radio as DomainRadio
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import core.Result
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/*
 * Data source that loads radios from the remote API.
 * Write operations are not supported remotely and do nothing.
 */
class RadiosRemoteDataSource(
        private val appId:Long,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RadiosDataSource {

    override suspend fun clear() {
        
    }

    private suspend fun getAllRadiosFromNetwork(): List<DomainRadio> {
        // Suspends until onFailure or onSuccess resumes the continuation.
        return suspendCancellableCoroutine { continuation ->
            APIService.getApplication(appId,object : APICall<RadiosResponse, Radio>{
                override fun onFailure(call: Call<RadiosResponse>, throwable: Throwable) {
                    // Wrapping the throwable in Exception lets the catch in findAll handle it even
                    // when the throwable is an Error.
                    continuation.resumeWithException(Exception(throwable))
                }

                override fun onSuccess(
                    call: Call<RadiosResponse>,
                    response: Response<RadiosResponse>,
                    list: List<Radio>
                ) {
                     // A mapping failure resumes with the exception instead of throwing in the
                     // callback.
                     try {
                         continuation.resume(list.map { it.asDomainModel() })
                     } catch (e: Exception) {
                         continuation.resumeWithException(e)
                     }
                }

            })
        }
    }

    override suspend fun findAll(): Result<List<DomainRadio>> = withContext(ioDispatcher) {
        return@withContext try {
            // Sorts oldest first by createdAt; sortedBy is stable, so radios with equal timestamps
            // keep the network order.
            Result.Success(getAllRadiosFromNetwork().sortedBy { it.createdAt })
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun findById(id: Long): Result<DomainRadio> {
        // Throws instead of returning Result.Error, so callers must catch it themselves.
        throw RuntimeException("Remote Find By Id not available")
    }

    override suspend fun insert(vararg radios: DomainRadio) {
        
    }

    override suspend fun delete(id: Long) {
        
    }
}

/*
 * Loads stream info for one content item by trying a primary id and then a secondary id, and
 * publishes the outcome through LiveData. loadContentInfo parses both ids and launches one
 * coroutine. That coroutine calls parseContentInfo for each id in turn until one succeeds.
 * parseContentInfo fetches two API responses concurrently on the IO dispatcher and records which
 * id worked in shared state. cancelLoading stops loads in flight, and later calls to
 * loadContentInfo still run.
 */
package app.draneren.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garbeno.abssstations.data.remote.APIService
import com.garbeno.abssstations.data.remote.draneren.ContentId
import com.garbeno.abssstations.data.remote.draneren.ContentInfo
import com.garbeno.abssstations.data.remote.draneren.DranerenAPI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
* Viewmodel singleton storing only a SINGLE draneren stream info
* */
object DranerenViewModel {

    /**
     * SupervisorJob keeps one failed load from cancelling the scope or other loads.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val dranerenApi: DranerenAPI = APIService.getDranerenApiClient()

    /**
     * Holds the id of the last successful fetch, or null after a failed one; only parseContentInfo
     * writes it.
     */
    private val contentIdData: MutableLiveData<ContentId> = MutableLiveData()

    private val contentInfoData: MutableLiveData<Result<ContentInfo>> = MutableLiveData()
    val contentInfo: LiveData<Result<ContentInfo>>
        get() = contentInfoData

    /**
     * Null before any fetch succeeds or after the latest attempt failed.
     */
    val contentIdString
        get(): String? = contentIdData.value?.contentIdString()

    @JvmStatic
    fun cancelLoading() {
        // Cancels the loads in flight; the scope stays usable for later loadContentInfo calls.
        scope.coroutineContext.cancelChildren()
    }

    @JvmStatic
    fun isContentInfoLoaded(): Boolean {
        // No value yet and a posted failure both count as not loaded.
        return contentInfoData.value?.isSuccess ?: false
    }

    @JvmStatic
    fun loadContentInfo(primaryId: String?, secondaryId: String?, title: String?) {
        var primaryContentId: ContentId? = null
        var secondaryContentId: ContentId? = null

        try {
            // A null id is parsed as an empty string. If parsing throws, the id stays null and the
            // primary attempt fails without a network call.
            primaryContentId = ContentId.parse(primaryId ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Parse errors for the secondary id are ignored without logging.
            secondaryContentId = ContentId.parse(secondaryId ?: "")
        } catch (e: Exception) {
        }

        scope.launch {
            try {
                val primaryResult =
                        primaryContentId?.let { parseContentInfo(it, title) }
                            ?: Result.failure(
                                    RuntimeException("Error loading draneren primary content id")
                            )

                // The secondary id is tried only when the primary fails; a success is posted and
                // ends the coroutine.
                if (primaryResult.isSuccess) {
                    Log.i("MyTest", "First content id load successful")
                    contentInfoData.postValue(primaryResult)
                    return@launch
                }

                val secondaryResult =
                        secondaryContentId?.let { parseContentInfo(it, title) }
                            ?: Result.failure(
                                    RuntimeException("Error loading draneren secondary content id")
                            )

                if (secondaryResult.isSuccess) {
                    Log.i("MyTest", "Secondary content id load successful")
                    contentInfoData.postValue(secondaryResult)
                    return@launch
                }
            } catch (e: Exception) {
                // Exceptions thrown during either fetch skip any remaining attempt and fall
                // through to the generic failure below.
                Log.e("MyTest", "Catch error loading draneren content ids", e)
            }

            // Reached when both attempts failed or threw; their specific errors are dropped in
            // favour of one generic failure.
            Log.i("MyTest", "Error loading draneren content ids")
            contentInfoData.postValue(
                    Result.failure(RuntimeException("Error loading draneren content ids"))
            )
        }
    }

    private suspend fun parseContentInfo(
            id: ContentId,
            title: String?
    ): Result<ContentInfo> {
        return withContext(Dispatchers.IO) {
            val jsonParamsMap = ContentId.createJSONUrl(id)
            val serviceParamsMap = ContentId.createServiceUrl(id)
            // Both requests start before either is awaited, so they run concurrently.
            val jsonDeferred = async { dranerenApi.getJSON(jsonParamsMap) }
            val serviceDeferred = async { dranerenApi.getService(serviceParamsMap) }

            val jsonResult = jsonDeferred.await()
            val serviceResult = serviceDeferred.await()

            // Success needs both responses successful and both bodies non-null. If a body is null,
            // null is posted after the id, and since the later postValue wins, contentIdString
            // ends up null.
            if (jsonResult.isSuccessful && serviceResult.isSuccessful) {
                contentIdData.postValue(id)
                jsonResult.body()?.let { jsonResponse ->
                    serviceResult.body()?.let { serviceResponse ->
                        return@withContext Result.success(
                            ContentInfo(jsonResponse, serviceResponse, adUrl = null)
                        )
                    }
                }
            }

            contentIdData.postValue(null)
            // Builds the id text from the three fields joined by underscores.
            val idStr = "${id.broadcasterId}_${id.contentType}_${id.mediaId}"
            return@withContext Result.failure(
                RuntimeException("Error loading draneren content id for $idStr")
            )
        }
    }
}

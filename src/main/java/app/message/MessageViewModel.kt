/*
 * Holds the message field items built from a radio's configuration and posts the user's values for
 * a radio id. setRadio rebuilds the items, but reuses the current list when the keys come in the
 * same order. The fragment reads the entered values through getParams and clears the selections
 * after a successful send. post keeps only one send running, turns the callback-based API call
 * into a coroutine and publishes SUCCESS or FAILURE through a one-off status.
 */
package app.message

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbeno.abssstations.data.remote.APIService
import com.garbeno.abssstations.data.remote.BaseResponse
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.manager.LanguageManager
import core.Event
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageViewModel : ViewModel() {
    /**
     * Kept so that each new post can cancel the coroutine of the previous one.
     */
    private var sendJob: Job? = null

    private val items = MutableLiveData<List<MessageItem>>()
    fun getItems(): LiveData<List<MessageItem>> {
        return items
    }

    // One-off: a view created again later does not show the last result once more.
    private val sendStatus = Event<SendStatus>()
    fun getSendStatus(): LiveData<SendStatus> {
        return sendStatus
    }

    fun getSendString(): String {
        return LanguageManager.forLanguage("es").sendString
    }

    fun getParams(): Map<String, String> {
        // Keyed by each item's param, so when two items share a param the later one in list order
        // wins. With no items the map is empty.
        val params = HashMap<String, String>()
        items.value?.forEach { params[it.param] = it.text }
        return params
    }

    fun clearItemSelections() {
        items.value?.forEach { it.clearSelection() }
    }

    /**
     * Suspends until the callback fires. It returns normally only when the body is non-null and
     * its code is 200. Otherwise it throws, and transport errors passed to onFailure are rethrown
     * as they are.
     */
    private suspend fun sendEmail(id: Long, params: Map<String, String>) = suspendCancellableCoroutine<Unit> { cont ->
        APIService.postSendEmail(id, params, object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                val baseResponse = response.body()
                if(baseResponse != null && baseResponse.code == 200) {
                    cont.resume(Unit)
                } else {
                    cont.resumeWithException(Exception("Something went wrong posting message. Code != 200"))
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                cont.resumeWithException(t)
            }
        })
    }

    private fun buildItems(radio: Radio): List<MessageItem> {
        // A radio with no message config or no email fields gives an empty list; otherwise the
        // fields are ordered by sortKey.
        var newItems = radio.messageConfig?.emailFields
            ?.map { MessageItem(it) }
            ?.sortedBy { it.sortKey }
            ?: mutableListOf()

        if (newItems.isNotEmpty()) {
            // The flag is set after sorting, so it marks the item that comes last in sortKey
            // order.
            newItems[newItems.lastIndex].last = true
        }

        // Keep the current items when the new list has the same keys in the same order
        items.value?.let { currentItems ->
            if (currentItems.size == newItems.size) {
                // Collects the current items whose key differs from the new item at the same
                // index. For example, current keys [name, mail] against new keys [name, phone]
                // give [mail], so the new list is used.
                val diff = currentItems
                    .mapIndexedNotNull { i, it ->
                        if (newItems[i].key != it.key) it else null
                    }

                if (diff.isEmpty()) {
                    // The current item objects, with the text and selection they already hold,
                    // stay in place instead of being replaced by fresh ones.
                    newItems = currentItems
                }
            }
        }

        return newItems
    }

    fun post(id: Long, params: Map<String, String>) {
        // Cancelling first means only the latest post can report a status; a cancelled one lands
        // in the CancellationException branch, which only logs.
        sendJob?.cancel()
        sendJob = viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    sendEmail(id, params)
                    // postValue is used because this runs on the IO dispatcher. The failure branch
                    // runs back in viewModelScope's main-thread context and can set value
                    // directly.
                    sendStatus.postValue(SendStatus.SUCCESS)
                }
            } catch (cause: Throwable) {
                if (cause is CancellationException) {
                    Log.e("MESSAGE", "posting message canceled", cause)
                } else {
                    Log.e("MESSAGE", "error posting message", cause)
                    sendStatus.value = SendStatus.FAILURE
                }
            }
        }
    }

    fun setRadio(radio: Radio) {
        // Set directly with value, so this must be called on the main thread; the fragment calls
        // it from a LiveData observer.
        items.value = buildItems(radio)
    }

    enum class SendStatus {
        SUCCESS,
        FAILURE
    }
}

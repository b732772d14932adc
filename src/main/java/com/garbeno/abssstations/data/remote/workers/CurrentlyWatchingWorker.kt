/*
 * Sends one currently-watching analytics record to the server in the background. The companion
 * start packs the caller's values into WorkManager input data and enqueues a one-time request.
 * Later, doWork reads the same keys back, builds a CurrentlyWatchingLog and posts it with a
 * blocking call on the worker thread. The key strings in start and doWork must match exactly.
 */
package com.garbeno.abssstations.data.remote.workers

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garbeno.abssstations.analytics.CurrentlyWatchingLog
import com.garbeno.abssstations.data.remote.APIService
import com.garbeno.abssstations.utils.Logger

class CurrentlyWatchingWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {

        return try {

            Logger.debug("TestWorkers", "Watching post doWORK")

            val id = inputData.getString("id")
            val source = inputData.getString("source")
            val contentId = inputData.getString("contentId")
            // The fallback is the current time in seconds, for example 5,999 ms / 1000 gives 5;
            // start always sets this key, so the fallback is used only when the key is absent.
            val startTimestamp = inputData.getLong("startTimestamp", System.currentTimeMillis() / 1000)
            val url = inputData.getString("url")

            // A missing id, source or contentId throws here, and the catch below reports success,
            // so that record is dropped without a retry.
            val currentlyWatchingLog = CurrentlyWatchingLog(id!!, source!!, contentId!!,startTimestamp, url)


            // execute blocks until the response arrives, which is acceptable because doWork
            // already runs off the main thread.
            val response = APIService.postVideoAnalyticsCurrentlyWatching(currentlyWatchingLog).execute()


            if (response.isSuccessful) {
                Logger.debug("TestWorkers", "Watching post success")
                Result.success()
            } else {
                Logger.debug("TestWorkers", "Watching post failure")
                // failure ends the work as failed, and WorkManager does not run it again.
                Result.failure()
            }
        } catch (e: Exception) {
            // errors are reported as success so the work is not retried
            Logger.debug("TestWorkers", "Watching post failure")
            Result.success()
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: String, source: String, contentId: String, startTimestamp: Long, url: String?) {
            // url may be null; getString then reads it back as null.
            val data = workDataOf(
                "id" to id,
                "source" to source,
                "contentId" to contentId,
                "startTimestamp" to startTimestamp,
                "url" to url)

            val workRequest = OneTimeWorkRequest.Builder(CurrentlyWatchingWorker::class.java)
                .setInputData(data)
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

}

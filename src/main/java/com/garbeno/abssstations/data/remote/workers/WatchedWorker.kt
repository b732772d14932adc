/*
 * Posts a finished-viewing analytics record that covers a start and an end time. start packs the
 * source, content id, both timestamps and an optional url into input data, then enqueues a
 * one-time request. doWork reads them back under the same keys, builds a WatchedLog and sends it
 * with a blocking call on the worker thread.
 */
package com.garbeno.abssstations.data.remote.workers

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garbeno.abssstations.analytics.WatchedLog
import com.garbeno.abssstations.data.remote.APIService

class WatchedWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {

        return try {

            val source = inputData.getString("source")
            val contentId = inputData.getString("contentId")
            // Each fallback reads the clock separately, so two missing keys would give
            // current-second values taken moments apart; start always sets both keys.
            val startTimestamp = inputData.getLong("startTimestamp", System.currentTimeMillis() / 1000)
            val endTimestamp = inputData.getLong("endTimestamp", System.currentTimeMillis() / 1000)
            val url = inputData.getString("url")

            // A null source or contentId throws here and lands in the catch, which reports
            // success, so nothing is retried.
            val watchedLog = WatchedLog(source!!, contentId!!,startTimestamp,endTimestamp, url)
            val response = APIService.postVideoAnalyticsWatched(watchedLog).execute()


            if (response.isSuccessful) {
                Result.success()
            } else {
                // A non-successful response ends the work as failed rather than scheduling another
                // attempt.
                Result.failure()
            }
        } catch (e: Exception) {
            // errors are reported as success so the work is not retried
            Result.success()
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context, source: String, contentId: String, startTimestamp: Long, endTimestamp: Long, url: String?) {
            val data = workDataOf(
                "source" to source,
                "contentId" to contentId,
                "startTimestamp" to startTimestamp,
                "endTimestamp" to endTimestamp,
                "url" to url)

            val workRequest = OneTimeWorkRequest.Builder(WatchedWorker::class.java)
                .setInputData(data)
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}

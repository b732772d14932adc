/*
 * Deletes a currently-watching record on the server by its id in the background. start enqueues a
 * one-time request carrying only the id, and doWork sends the delete call synchronously and maps
 * the HTTP outcome to a work result.
 */
package com.garbeno.abssstations.data.remote.workers

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garbeno.abssstations.data.remote.APIService

class DeleteWatchingWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {

        return try {

            // The value is passed on as read, which is null only if the key is absent; start
            // always sets it.
            val id = inputData.getString("id")

            val response = APIService.deleteVideoAnalyticsCurrentlyWatching(id).execute()


            if (response.isSuccessful) {
                Result.success()
            } else {
                // An unsuccessful status ends the work as failed, and it is not rerun.
                Result.failure()
            }
        } catch (e: Exception) {
            // errors are reported as success so the work is not retried
            Result.success()
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val data = workDataOf(
                "id" to id)

            val workRequest = OneTimeWorkRequest.Builder(DeleteWatchingWorker::class.java)
                .setInputData(data)
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}

/*
 * A WorkManager worker base whose subclasses can finish asynchronously. doWork calls runWork, then
 * loops until deliverResult has stored a Result, and returns it. An exception from runWork is
 * logged and delivered as a failure. If runWork returns without any delivery, doWork keeps
 * looping.
 */
package com.valmeza.android.rws.ess.commons

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.WorkerThread
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.log.AppLogger
import ess.commons.callback.WorkerResultHandler

abstract class ESSWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), WorkerResultHandler {

    companion object {
        val TAG = "\$${ESSWorker::class.java.simpleName}\$";
    }

    /**
     * Volatile so the loop in doWork sees a result written from another thread.
     */
    @Volatile
    private var result: Result? = null

    final override fun deliverResult(result: Result) {
        this.result = result
    }

    @SuppressLint("RestrictedApi")
    final override fun doWork(): Result {
        try {
            runWork()
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex)
            deliverResult(Result.Failure())
        }
        do {
            // wait until a result has been delivered
        } while (result == null)

        return result!!
    }

    @WorkerThread
    abstract fun runWork()
}

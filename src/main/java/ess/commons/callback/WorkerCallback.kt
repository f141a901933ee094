/*
 * Bridges a Retrofit call to a WorkManager result. Network failures and statuses rejected by
 * checkHttpResponseCode deliver failure. Accepted statuses deliver success and then hand the
 * response to onResponseSuccess.
 */
package ess.commons.callback

import androidx.annotation.CallSuper
import androidx.annotation.WorkerThread
import androidx.work.ListenableWorker
import app.log.AppLogger
import retrofit2.Call
import retrofit2.Response

abstract class WorkerCallback<T>(private val workerHandler: WorkerResultHandler) : BaseCallback<T>() {
    /**
     * Subclasses overriding this must call super so the worker still receives a result.
     */
    @CallSuper
    override fun onFailure(call: Call<T>, t: Throwable) {
        AppLogger.warn(TAG, t.message)
        workerHandler.deliverResult(ListenableWorker.Result.failure())
    }

    @CallSuper
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!checkHttpResponseCode(response)) {
            val e = Throwable()
            AppLogger.warn(TAG, e.message)
            workerHandler.deliverResult(ListenableWorker.Result.failure())
        } else {
            // Success is delivered before onResponseSuccess runs, so the worker's result does not
            // reflect errors thrown by that method, and those errors are not caught here.
            workerHandler.deliverResult(ListenableWorker.Result.success())
            onResponseSuccess(call, response)
        }
    }

    @WorkerThread
    abstract fun onResponseSuccess(call: Call<T>, response: Response<T>)

    companion object {
        private val TAG = "\$" + WorkerCallback::class.java.simpleName + "\$"
    }
}

/*
 * Receives the WorkManager result that a WorkerCallback derives from its call's outcome.
 */
package ess.commons.callback

import androidx.work.ListenableWorker

interface WorkerResultHandler {
    fun deliverResult(result: ListenableWorker.Result)
}

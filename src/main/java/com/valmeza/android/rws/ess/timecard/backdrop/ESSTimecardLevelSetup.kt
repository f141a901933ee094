/*
 * Background worker that requests setup data with RTA details turned on; runWork only builds and
 * enqueues the request, so the reply reaches the TimecardSetupCallback built from this worker.
 */
package com.valmeza.android.rws.ess.timecard.backdrop

import android.content.Context

import androidx.work.WorkerParameters

import app.ess.api.AvailabilityService
import app.ess.setup.types.TimecardSetupCallback
import app.network.ApiClient

import com.valmeza.android.rws.ess.commons.ESSWorker
import com.valmeza.android.rws.ess.model.ESSSetupPostData

class ESSTimecardLevelSetup(context: Context, params: WorkerParameters) : ESSWorker(context, params) {

    companion object {
        /**
         * The escaped dollar signs yield the tag "$ESSTimecardLevelSetup$".
         */
        @JvmField
        val logTag = "\$" + ESSTimecardLevelSetup::class.java.simpleName + "\$"
    }

    override fun runWork() {
        val postData = ESSSetupPostData()
        postData.fetchRTADetails = true

        ApiClient.createService(AvailabilityService::class.java, 10)
            .fetchSetupData(postData)
            .enqueue(TimecardSetupCallback(this, this))
    }
}

/*
 * Background worker that requests setup data from the availability service, setting six fetch
 * flags on the request body, and passes the asynchronous response to SetupResponseCallback.
 */
package com.valmeza.android.rws.ess.schedule.backdrop

import android.content.Context

import androidx.work.WorkerParameters

import app.network.ApiClient
import app.ess.api.AvailabilityService

import com.valmeza.android.rws.ess.commons.ESSWorker
import com.valmeza.android.rws.ess.model.ESSSetupPostData

import setup.tokens.SetupResponseCallback

class ESSScheduleLevelSetup(context: Context, workerParams: WorkerParameters) : ESSWorker(context, workerParams)
{
  override fun runWork()
  {
    val postData = ESSSetupPostData()
    val service = ApiClient.createService(AvailabilityService::class.java, 10)
    postData.fetchCodesetIdVsValueVsDescriptionMap = true
    postData.fetchStaffGrpToDeptIdMap = true
    postData.fetchStaffGroups = true
    postData.fetchUnitContactInfoDetails = true
    postData.fetchCertificationIdVsDescriptionMap = true
    postData.fetchProfileIdVsProfileNameMap = true

    // enqueue is asynchronous, so runWork returns before the response arrives;
    // SetupResponseCallback is given this worker as both of its arguments.
    service.fetchSetupData( postData ).enqueue( SetupResponseCallback( this, this ) )
  }

  companion object
  {
    // The class's simple name between dollar signs, as in "$ESSScheduleLevelSetup$"; @JvmField
    // makes it a plain static field for Java callers.
    @JvmField
    val TAG = "\$" + ESSScheduleLevelSetup::class.java.simpleName + "\$"
  }
}

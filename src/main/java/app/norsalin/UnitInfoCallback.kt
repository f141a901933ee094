/*
 * On success, takes this unit's details and its events for the day from the response body. It
 * builds a start/end event pair and passes both to ESSShiftDetails.getUnitInfoView to fill the
 * view.
 */
package app.norsalin

import android.content.Context
import android.view.View
import com.valmeza.android.rws.ess.model.ESSShiftDetails
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoWithEventsResponse
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Fills the unit info view for one unit and shift day (of a request or of a shift) once the unit
 * contact info and events service call succeeds.
 */
class UnitInfoCallback(val context: Context, val unitId: String, val dateSkey: String, val view : View, handler : ServiceCallHandler) : ServiceCallback<ESSUnitContactInfoWithEventsResponse>(handler) {
    override fun onResponseSuccess(
        call: Call<ESSUnitContactInfoWithEventsResponse>,
        response: Response<ESSUnitContactInfoWithEventsResponse>
    ) {
        val unitContactInfoWithEventsResponse = response.body()
        // getValue throws if the unitId or "ST01" key is missing, while get for dateSkey only
        // yields null. A null map then fails the !! on the event line below.
        var eventsMap : Map<String, Any?>? = unitContactInfoWithEventsResponse?.unitEvents?.getValue(unitId)?.getValue("ST01")?.get(dateSkey)
        val basicDetails = unitContactInfoWithEventsResponse?.unitDetails?.get(unitId)
        // The map holds numbers as Double. Each is cut to Int, and the end is start plus duration:
        // startTime 540.0 and duration 240.0 give 540 and 780.
        val eventData = ESSNorsalinCacheData.ESSEventData((eventsMap!!.getValue("startTime") as Double).toInt(), (eventsMap.getValue("startTime") as Double).toInt() + (eventsMap.getValue("duration") as Double).toInt())
        ESSShiftDetails.getUnitInfoView(view, context, basicDetails, eventData)
    }
}

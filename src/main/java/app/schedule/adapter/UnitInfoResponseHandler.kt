/*
 * Handles a successful unit contact-info response for one shift. It walks the nested unitEvents
 * maps by unit ID, then the "ST01" key, then the shift's start date key, to reach one event. It
 * then passes the unit's details and the event's start and end to ESSShiftDetails.getUnitInfoView
 * to fill the given view.
 */
package app.schedule.adapter

import android.view.View
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.model.ESSShiftDetails
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoWithEventsResponse
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import retrofit2.Call
import retrofit2.Response

class UnitInfoResponseHandler(
    private val holder: ScheduleMonthAdapter.ShiftViewHolder,
    private val shiftDetails: ESSShiftDetailData,
    private val view: View,
    serviceCallHandler: ServiceCallHandler
) : ServiceCallback<ESSUnitContactInfoWithEventsResponse>(serviceCallHandler) {
    override fun onResponseSuccess(
        call: Call<ESSUnitContactInfoWithEventsResponse>,
        response: Response<ESSUnitContactInfoWithEventsResponse>
    ) {
        val unitEvents = response.body()?.unitEvents
        // getValue throws NoSuchElementException when the unit or "ST01" key is absent, but a
        // missing date key gives null.
        val eventsForUnit =
            unitEvents?.getValue(shiftDetails.unitId) as Map<String, Any?>?
        val store = eventsForUnit?.getValue("ST01") as Map<String, Any?>?
        val storeEvents = store?.get(shiftDetails.startDateSkey) as Map<String, Any?>?
        val context = holder.itemView.context
        // The end is start plus duration, each truncated to Int: startTime 540.0 and duration
        // 480.0 give 540 and 1020. A null storeEvents throws at the !!.
        ESSShiftDetails.getUnitInfoView(
            view,
            context, response.body()?.unitDetails?.get(shiftDetails.unitId),
            ESSNorsalinCacheData.ESSEventData(
                (storeEvents!!.getValue("startTime") as Double).toInt(),
                (storeEvents.getValue("startTime") as Double).toInt() + (storeEvents.getValue("duration") as Double).toInt()
            )
        )
    }

}

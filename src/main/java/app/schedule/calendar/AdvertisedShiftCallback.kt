/*
 * Of the posted-request result only addedAdvertisedShiftRequest is read, and it goes unchanged to
 * ScheduleFragment2.applyShiftRequest, the same entry point the swap and extra-work callbacks use.
 */
package app.schedule.calendar

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject

/**
 * Takes the give-away (advertised) request made for a shift (drop dialog): the week shows it on its row.
 */
class AdvertisedShiftCallback(private val fragment: ScheduleFragment2) : ResultCallback<ESSPostShiftRequestMetaObject> {
    override fun onResult(result: ESSPostShiftRequestMetaObject) {
        fragment.applyShiftRequest(result.addedAdvertisedShiftRequest)
    }
}

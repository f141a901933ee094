package app.schedule.calendar

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject

/**
 * Takes the extra work request added for a blank day (AdditionalWorkDialog): the week shows it on its row.
 */
class ShiftRequestCallback(private val fragment: ScheduleFragment2) : ResultCallback<ESSPostShiftRequestMetaObject> {
    override fun onResult(result: ESSPostShiftRequestMetaObject) {
        fragment.applyShiftRequest(result.addedExtraWorkShiftRequest)
    }
}

package app.schedule.calendar

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject

/**
 * Takes the swap request made for a shift (swap dialog): the week shows it on its row.
 */
class SwapShiftCallback(private val fragment: ScheduleFragment2) : ResultCallback<ESSPostShiftRequestMetaObject> {
    override fun onResult(result: ESSPostShiftRequestMetaObject) {
        fragment.applyShiftRequest(result.swapShiftRequest)
    }
}

/*
 * A result callback that asks the owner to cancel its stored shift request whenever any result
 * arrives, whatever object is returned.
 */
package app.schedule.calendar

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData

internal class ShiftRequestCallback2(private val requestData: ESSNorsalinShiftRequestData, private val owner: ScheduleFragment2, message: String, titleRes: Int, closeBtnRes: Int, closeBtnStr: String) : ResultCallback<Any> {
    override fun onResult(returnObject: Any) {
        owner.cancelShiftRequest(requestData)
    }
}

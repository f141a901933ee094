/*
 * Share dialog listener whose refresh request makes the shift details activity capture a new
 * screenshot.
 */
package app.norsalin

import app.schedule.calendar.ShareScheduleDialog
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity

class ShiftDetailsReloadCallback(val shiftDetailsActivity: ESSNorsalinShiftDetailsActivity) : ShareScheduleDialog.Listener {
    override fun onRefresh() {
        shiftDetailsActivity.captureScreenshot()
    }
}

/*
 * When the share dialog asks for a refresh, the details screen takes a fresh screenshot.
 */
package app.norsalin

import app.schedule.calendar.ShareScheduleDialog
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

class RequestRefreshCallback(private val activity: ESSNorsalinRequestDetailsActivity) : ShareScheduleDialog.Listener {
    override fun onRefresh() {
        activity.captureScreenshot()
    }

}

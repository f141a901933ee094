/*
 * Stores the feedback returned by the shift feedback fragment on the owner's activity, replacing
 * any earlier value, null included.
 */
package app.norsalin

import app.schedule.calendar.ShiftFeedbackFragment
import com.valmeza.android.rws.ess.schedule.model.ESSShiftFeedbackData

class ShareFeedbackListener(val owner: ShareScheduleClickListener) : ShiftFeedbackFragment.OnFeedbackUpdateListener {
    override fun onFeedbackUpdated(data: ESSShiftFeedbackData?) {
        owner.activity.feedbackData = data
    }

}

/*
 * Acts only while the activity's sectionState.flag is false, and calls arm() first. If shift data
 * is set, it then shows the feedback fragment with the current feedback, and updates come back
 * through ShareFeedbackListener.
 */
package app.norsalin

import android.view.View
import app.schedule.calendar.ShiftFeedbackFragment
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity

class ShareScheduleClickListener(val activity: ESSNorsalinShiftDetailsActivity) : View.OnClickListener {
    override fun onClick(mview: View?) {
        if (!activity.sectionState.flag) {
            activity.sectionState.arm()
            if (activity.shiftDataSet) {
                ShiftFeedbackFragment(activity.feedbackData, activity.shiftDetail, ShareFeedbackListener(this))
                        .show(activity.supportFragmentManager, "shareSchedule")
            }
        }
    }
}

/*
 * Opens the shift feedback dialog for the activity's loaded shift and sends results back through
 * FeedbackUpdateListener.
 */
package app.schedule.calendar

import android.view.View
import com.valmeza.android.rws.ess.schedule.ESSShiftDetailsActivity

class ShareScheduleClickListener(val activity: ESSShiftDetailsActivity) :
	View.OnClickListener
{
	override fun onClick(v: View?)
	{
		// A tap before shift details have loaded does nothing.
		if (activity.shiftDetails != null)
		{
			val fragment = ShiftFeedbackFragment(
				activity.shiftDetails!!.empShiftFeedback,
				activity.shiftDetails!!.shiftDetails!!,
				FeedbackUpdateListener(this))
			fragment.show(activity.supportFragmentManager, "shareSchedule")
		}
	}
}

/*
 * Writes feedback reported by ShiftFeedbackFragment back into the activity's loaded shift details.
 * Null clears it.
 */
package app.schedule.calendar

import com.valmeza.android.rws.ess.schedule.model.ESSShiftFeedbackData

class FeedbackUpdateListener(private val owner: ShareScheduleClickListener)
	: ShiftFeedbackFragment.OnFeedbackUpdateListener
{
	override fun onFeedbackUpdated(data: ESSShiftFeedbackData?)
	{
		owner.activity.shiftDetails!!.empShiftFeedback = data
	}
}

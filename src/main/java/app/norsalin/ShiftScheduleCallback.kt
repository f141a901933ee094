/*
 * Success handler for a single-shift schedule load: it copies the shift, its notes and its
 * feedback onto ESSNorsalinShiftDetailsActivity, then asks that screen to show them together with
 * its norsalin cache.
 */
package app.norsalin

import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Fills the shift details screen with the shift loaded by unit, generated shift id and sequence
 * number (the screen was opened without the shift itself), its notes and the feedback given on it.
 */
class ShiftScheduleCallback(
    val activity: ESSNorsalinShiftDetailsActivity,
    handler: ServiceCallHandler
) : ServiceCallback<ESSScheduleData>(handler) {
    override fun onResponseSuccess(call: Call<ESSScheduleData>, response: Response<ESSScheduleData>) {
        // The progress bar stops before any check, so an empty body still ends the spinner.
        activity.stopProgressBar()
        // The schedule holds the one requested shift, keyed by its date, with its notes and feedback.
        val data = response.body() ?: return
        // Takes the first shift of the first date; a null or empty map returns early and leaves
        // the screen's fields and shiftDataSet untouched.
        val shift = data.shifts?.values?.flatten()?.firstOrNull() ?: return
        // Notes and feedback are looked up by the shift's startDateSkey, and a missing date gives
        // null; toMutableList makes a new list the screen may change.
        activity.shiftNotes = data.shiftNotes?.get(shift.startDateSkey)?.toMutableList()
        activity.feedbackData = data.shiftFeedback?.get(shift.startDateSkey)?.firstOrNull()
        activity.shiftDetail = shift
        activity.shiftDateKey = shift.startDateSkey
        // The flag is raised only after every field above is set, just before showShiftDetails
        // runs.
        activity.shiftDataSet = true
        activity.showShiftDetails(shift, activity.norsalinCache)
    }
}

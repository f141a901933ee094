/*
 * Handles clicks on the timecard screen. The sign buttons open a TimecardSignDialog, the week
 * header opens the sign-off dialog, and the arrows move one week forward or back. A week move
 * updates the fragment's start date, week number and date keys, the calendar view, shared fields
 * on TimecardFragment and the header text, then reloads the timecard.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TimecardClickListener(val fragment: TimecardFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            // Both sign buttons open the same dialog, with CallbackForwarder wrapping this
            // listener as its callback.
            R.id.signTimecardActionTv, R.id.signTimecardInProgressActionTv -> {
                val submitDialog = TimecardSignDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.R_1000000002710),
                    CallbackForwarder(this)
                )
                submitDialog.show()
            }

            R.id.weekHeaderTv -> {
                fragment.showSignOffDialog()
            }

            R.id.arrowRightNav -> {
                // Seven days are added to the current start, and the result goes through
                // startOfWeek before it becomes the new weekStartDate that every later step reads.
                val calendar = Calendar.getInstance()
                calendar.time = fragment.weekStartDate
                calendar.add(Calendar.DATE, 7)
                fragment.weekStartDate = DateUtils.startOfWeek(calendar.time)
                val newWeekNumber = DateUtils.getWeekNumber(fragment.weekStartDate!!)
                fragment.onWeekChanged(newWeekNumber)
                // Both keys use the yyyyMMdd pattern, giving eight digits with the year first, the
                // same form as the currentWeekStart string set below.
                val startDateKey = DateUtils.getWeekStartDate(fragment.weekStartDate!!, "yyyyMMdd")
                fragment.setStartDateKey(startDateKey)
                val endDateKey = DateUtils.getWeekEndDate(fragment.weekStartDate!!, "yyyyMMdd")
                fragment.setEndDateKey(endDateKey)
                // All three lookups reach the same calendar view: they select and highlight the
                // new start, then set isAllSelected.
                fragment.requireView().findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView).setSelectedDate(fragment.weekStartDate!!)
                fragment.requireView().findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView).highlightDate(fragment.weekStartDate!!)
                fragment.requireView().findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView).isAllSelected = true
                // These are class-level fields on TimecardFragment, so they are shared beyond this
                // fragment instance.
                TimecardFragment.currentWeekStart = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(fragment.weekStartDate)
                TimecardFragment.needsRefresh = true
                val weekHeaderTv = fragment.requireView().findViewById<TextView>(ViewIds.weekHeaderTv)
                weekHeaderTv.text = fragment.getString(R.string.R_1000000002102) + " " +
                    DateUtils.formatDate(fragment.weekStartDate!!, DatePatterns.ACCESSOR.slashDayMonthYear)
                // The reload comes last, after the keys, calendar and shared fields already
                // describe the new week.
                fragment.reloadTimecard()
            }
            R.id.arrowLeftNav -> {
                // Mirrors the right-arrow branch step for step but subtracts seven days, so any
                // change to one branch needs the same change in the other.
                val calendar = Calendar.getInstance()
                calendar.time = fragment.weekStartDate
                calendar.add(Calendar.DATE, -7)
                fragment.weekStartDate = DateUtils.startOfWeek(calendar.time)
                val newWeekNumber = DateUtils.getWeekNumber(fragment.weekStartDate!!)
                fragment.onWeekChanged(newWeekNumber)
                val startDateKey = DateUtils.getWeekStartDate(fragment.weekStartDate!!, "yyyyMMdd")
                fragment.setStartDateKey(startDateKey)
                val endDateKey = DateUtils.getWeekEndDate(fragment.weekStartDate!!, "yyyyMMdd")
                fragment.setEndDateKey((endDateKey))
                fragment.requireView().findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView).setSelectedDate(fragment.weekStartDate!!)
                fragment.requireView().findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView).highlightDate(fragment.weekStartDate!!)
                fragment.requireView().findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView).isAllSelected = true
                TimecardFragment.currentWeekStart = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(fragment.weekStartDate)
                TimecardFragment.needsRefresh = true
                val weekHeaderTv = fragment.requireView().findViewById<TextView>(ViewIds.weekHeaderTv)
                weekHeaderTv.text = fragment.getString(R.string.R_1000000002102) + " " +
                    DateUtils.formatDate(fragment.weekStartDate!!, DatePatterns.ACCESSOR.slashDayMonthYear)
                fragment.reloadTimecard()
            }
        }
    }
}

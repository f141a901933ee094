/*
 * Handles a date picked for the To end of the request filter's date range, keeping From no later
 * than To.
 */
package app.ess.request.ui

import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity
import app.calendar.ui.DatePatterns

class DateFromSelectListener
    constructor(private val activity: ESSRequestFilterActivity) : DatePickerDialog.OnDateSelectedListener {

        // Both dates are parsed with the same slashDayMonthYear pattern, so the From field text
        // and the picker output must both follow it.
        override fun onDateSelected(selectedDate: String) {
            val fromDateStr = activity.findViewById<EditText>(ViewIds.dateRangeFromEdt).text.toString()
            val from = DateUtils.parseDate(
                fromDateStr,
                DatePatterns.ACCESSOR.slashDayMonthYear
            )
            val selected = DateUtils.parseDate(
                selectedDate,
                DatePatterns.ACCESSOR.slashDayMonthYear
            )
            // If the picked date falls before the current From date, From is moved to it and both
            // fields then hold the same day. For example, picking day 3 when From holds day 7
            // makes a one-day range on day 3.
            if (selected.before(from)) {
                activity.findViewById<EditText>(ViewIds.dateRangeFromEdt).setText(
                    DateUtils.formatDate(
                        selected,
                        DatePatterns.ACCESSOR.slashDayMonthYear
                    )
                )
                activity.findViewById<EditText>(ViewIds.dateRangeToEdt).setText(selectedDate)
            } else {
                // A picked date on or after From goes into To unchanged.
                activity.findViewById<EditText>(ViewIds.dateRangeToEdt).setText(selectedDate)
            }
        }

    }

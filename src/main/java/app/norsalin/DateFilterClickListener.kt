/*
 * Handles a tap on a date by giving every listed date view style 2 and then selectedView style 1.
 * It then stores the yyyyMMdd dateText on the dialog and shows that date, reformatted, in the
 * shift date field. The reset runs first, so the selected view ends up styled 1 even when it is
 * also in the list.
 */
package app.norsalin

import android.view.View
import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils

class DateFilterClickListener(val host: AdditionalWorkDialog, val dateViews: List<TextView>,
                              val selectedView: TextView, val dateText: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        for (view in dateViews) {
            host.styleDayView(view, 2)
        }

        host.styleDayView(selectedView, 1)

        host.shiftDateSkey = dateText
        (host.findViewById<TextView>(ViewIds.shiftDateET))
                .text = DateUtils.formatDate(host.shiftDateSkey, "yyyyMMdd", DatePatterns.ACCESSOR.weekdaySlashDayMonth)
    }
}

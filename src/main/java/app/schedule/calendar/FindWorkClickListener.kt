/*
 * Click listener that opens the find-work screen for the fragment's current week.
 */
package app.schedule.calendar

import android.view.View
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.norsalin.ESSFindWorkActivity

class FindWorkClickListener(val fragment: WeekScheduleFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        // weekStartDate is parsed as yyyyMMdd and turned into week start and end strings in the
        // same format; context!! throws if the fragment is not attached.
        fragment.startActivity(ESSFindWorkActivity.newIntent(fragment.context!!,
            DateUtils.getWeekStartDate(DateUtils.parseDate(fragment.weekStartDate, "yyyyMMdd"),
                "yyyyMMdd"),
            DateUtils.getWeekEndDate(DateUtils.parseDate(fragment.weekStartDate, "yyyyMMdd"),
                "yyyyMMdd")))
    }
}

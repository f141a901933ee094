/*
 * Shows today's shift on the clock fragment from a dashboard response. The first shift sets the
 * circular view's start and end marks and the shift time text in black. With no shift, the same
 * text view shows a placeholder message in grey.
 */
package app.ess.clock

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.time.TimeFormatter
import app.calendar.ui.DatePatterns
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.home.ESSClockCircleView
import com.valmeza.android.rws.ess.model.ESSDashboardData
import com.valmeza.android.rws.ess.model.ESSShiftBasicDetail
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

class DashboardShiftCallback(val clockFragment: ClockFragment, handler: ServiceCallHandler) :
    ServiceCallback<ESSDashboardData>(handler) {
    override fun onResponseSuccess(call: Call<ESSDashboardData>, response: Response<ESSDashboardData>) {
        val dashboard = response.body()!!

        val shifts = dashboard.todayShift
        if (shifts != null && shifts.isNotEmpty()) {
            // Only the first shift is shown, and the element must be an ESSShiftBasicDetail or the
            // cast throws.
            val shift = shifts.first() as ESSShiftBasicDetail
            clockFragment.requireView().findViewById<ESSClockCircleView>(ViewIds.vCircularShiftTime)
                .setStartTime(shift.startTime)

            val fromDate: Int
            // Times are handled as minutes in a day, with 24 * 60 = 1440 as the bound. For
            // example, a start of 1320 plus a duration of 180 gives 1500, which is above 1440, so
            // the end becomes 60.
            val shiftEnd = shift.startTime + shift.duration
            // The comparison is strict, so a shift ending at exactly 1440 keeps 1440 as its end
            // rather than 0.
            if (shiftEnd > 24 * 60) {
                // over night shift, wrap past midnight
                fromDate = shift.startTime + shift.duration - 24 * 60
            } else {
                fromDate = shift.startTime + shift.duration
            }
            clockFragment.requireView().findViewById<ESSClockCircleView>(ViewIds.vCircularShiftTime).setEndTime(fromDate)

            // The text is the formatted start, then " - ", then the formatted wrapped end.
            var text =
                (TimeFormatter.format(shift.startTime, DatePatterns.ACCESSOR.timeOnly) +
                        " - " + TimeFormatter.format(fromDate, DatePatterns.ACCESSOR.timeOnly))

            clockFragment.requireView().findViewById<TextView>(ViewIds.tvTodayShiftTime).text = text
            clockFragment.requireView().findViewById<TextView>(ViewIds.tvTodayShiftTime).visibility = View.VISIBLE
            // context!! throws if the fragment is not attached to a context when the response
            // arrives.
            clockFragment.requireView().findViewById<TextView>(ViewIds.tvTodayShiftTime).setTextColor(ContextCompat.getColor(clockFragment.context!!, R.color.black))

        } else { // No Shifts
            // This branch handles both a null shift list and an empty one.
            clockFragment.requireView().findViewById<TextView>(ViewIds.tvTodayShiftTime).visibility = View.VISIBLE
            clockFragment.requireView().findViewById<TextView>(ViewIds.tvTodayShiftTime).text = clockFragment.getString(R.string.R_1000000002096)
            clockFragment.requireView().findViewById<TextView>(ViewIds.tvTodayShiftTime).setTextColor(ContextCompat.getColor(clockFragment.context!!, R.color.text_grey))
        }
    }

}

/*
 * Handles clicks on the store schedule screen, using a numeric action code fixed at construction,
 * and casts host to StoreScheduleFragment in every known branch. Code 0 switches the landing
 * activity to the profile tab, and code 3 opens the filter. Codes 1 and 2 move selectedDate back
 * or forward, copy it into currentDate, filterData.date and calendarDate, call selectDate with the
 * parsed date and, except for schedule type 3, scroll the calendar. Dates pass through DateUtils
 * as yyyyMMdd strings.
 */
package unnamed

import android.view.View
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import app.store.schedule.StoreScheduleFragment
import com.reflexisinc.reflexisess43.R
import org.threeten.bp.DateTimeUtils

/**
 * host is typed Any so one listener class can serve several actions, and each branch casts it. A
 * host of the wrong class fails with ClassCastException only when clicked.
 */
class DateNavigationClickListener(
    val action: Int,
    val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (host as StoreScheduleFragment).activity.run {
                    (this as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
                }
            }
            1 -> {
                // Schedule types 1 and 2 step back a week, type 3 a day
                if ((host as StoreScheduleFragment).filterData.scheduleType == 1 || host.filterData.scheduleType == 2) {
                    // Types 1 and 2 move by seven days, so a Wednesday selection lands on the
                    // previous Wednesday, still in yyyyMMdd form.
                    val selectedDate = DateUtils.addDays(host.selectedDate, "yyyyMMdd", -7)
                    host.selectedDate = selectedDate
                } else if (host.filterData.scheduleType == 3) {
                    val selectedDate = DateUtils.addDays(host.selectedDate, "yyyyMMdd", -1)
                    host.selectedDate = selectedDate
                }

                // currentDate, filterData.date and calendarDate are all set from selectedDate, so
                // they end up equal. selectDate then gets a Date parsed back from filterData.date.
                host.currentDate = host.selectedDate
                host.filterData.date = host.selectedDate
                host.calendarDate = host.selectedDate
                host.selectDate(
                    DateUtils.parseDate(
                        host.filterData.date,
                        "yyyyMMdd"
                    )
                )
                // The day view, type 3, is not scrolled. Otherwise weekStart is read after
                // selectDate and converted from its millisecond time through java.sql.Date to a
                // LocalDate for scrollToDate.
                if (host.filterData.scheduleType != 3) {
                    host.requireView().findViewById<RfxCalendarView>(ViewIds.rfxCalendar)
                        .scrollToDate(DateTimeUtils.toLocalDate(java.sql.Date(host.weekStart.time)))
                }
            }
            2 -> {
                // Schedule types 1 and 2 step forward a week, type 3 a day
                if ((host as StoreScheduleFragment).filterData.scheduleType == 1 || host.filterData.scheduleType == 2) {
                    // Mirrors the backward branch with +7 days for types 1 and 2 and +1 day for
                    // type 3.
                    val selectedDate = DateUtils.addDays(host.selectedDate, "yyyyMMdd", 7)
                    host.selectedDate = selectedDate
                } else if (host.filterData.scheduleType == 3) {
                    val selectedDate = DateUtils.addDays(host.selectedDate, "yyyyMMdd", 1)
                    host.selectedDate = selectedDate
                }

                host.currentDate = host.selectedDate
                host.filterData.date = host.selectedDate
                host.calendarDate = host.selectedDate
                host.selectDate(
                    DateUtils.parseDate(
                        host.filterData.date,
                        "yyyyMMdd"
                    )
                )
                if (host.filterData.scheduleType != 3) {
                    host.requireView().findViewById<RfxCalendarView>(ViewIds.rfxCalendar)
                        .scrollToDate(DateTimeUtils.toLocalDate(java.sql.Date(host.weekStart.time)))
                }
            }
            3 -> {
                (host as StoreScheduleFragment).openFilter()
            }
            else -> throw NullPointerException()
        }

    }
}

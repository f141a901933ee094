/*
 * A CalendarView that can block drag scrolling, tracks the first visible day, and reports week
 * scrolls. Each constructor installs a MonthScrollInvoker and a CalendarScrollListener bound to
 * the view. refreshMonthSelection acts only when the view shows one row and its first visible day
 * has changed. In that case it finds the month that most of the visible week falls in and passes
 * the start, end and month dates to rfxWeekScrollListener; otherwise it only updates selectedDay.
 * daysOfWeekFrom turns a day number from 1 to 7, with 1 as Sunday, into a week order starting on
 * that day.
 */
package com.valmeza.android.rws.ess.commons

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import app.calendar.ui.CalendarScrollListener
import app.calendar.ui.MonthScrollInvoker

import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay

import org.threeten.bp.DayOfWeek

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RfxCalendarView : CalendarView {
    companion object {

        public fun refreshMonthSelection(view: RfxCalendarView) {
            // On the first call selectedDay is null, so the else branch records the first visible
            // day without notifying anyone.
            if (view.selectedDay != null && view.findFirstVisibleDay() != null && view.maxRowCount == 1) {
                if (view.selectedDay != view.findFirstVisibleDay()) {
                    view.selectedDay = view.findFirstVisibleDay()
                    var topDate = view.selectedDay?.date
                    // pick the day that stands for the month most of the visible week belongs to
                    for (i in 0..6) {
                        if (i - 1 < 0) {
                            continue
                        }
                        if (view.selectedDay?.date?.plusDays(i.toLong())?.month
                                == view.selectedDay?.date?.plusDays(i - 1.toLong())?.month
                        ) {
                            if (i > 3) {
                                topDate = view.selectedDay?.date?.plusDays(i - 1.toLong())
                                break
                            }
                        } else {
                            if (i <= 3)
                                topDate = view.selectedDay?.date?.plusDays(i.toLong())
                            else topDate = view.selectedDay?.date?.plusDays(i - 1.toLong())
                            break
                        }
                    }
                    // LocalDate.toString gives yyyy-MM-dd, so parsing it back yields a
                    // java.util.Date at midnight in the default zone.
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val monthFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
                    val sDate = format.parse(view?.findFirstVisibleDay()?.date.toString())
                    val eDate = format.parse(view?.findLastVisibleDay()?.date.toString())
                    // DateFormat.parse reads only the leading year and month and ignores the rest,
                    // giving the first day of topDate's month.
                    val mDate = monthFormat.parse(topDate?.toString())
                    view.rfxWeekScrollListener?.invoke(sDate, eDate, mDate)
                }
            } else {
                view.selectedDay = view.findFirstVisibleDay()
            }
        }

        /**
         * Any value outside 1–7 falls back to Sunday.
         */
        public fun daysOfWeekFrom(firstDay: Int): Array<DayOfWeek> {
            val firstDayofWeek : DayOfWeek
            when (firstDay) {
                1 -> firstDayofWeek=DayOfWeek.SUNDAY
                2 -> firstDayofWeek=DayOfWeek.MONDAY
                3 -> firstDayofWeek=DayOfWeek.TUESDAY
                4 -> firstDayofWeek=DayOfWeek.WEDNESDAY
                5 -> firstDayofWeek=DayOfWeek.THURSDAY
                6 -> firstDayofWeek=DayOfWeek.FRIDAY
                7 -> firstDayofWeek=DayOfWeek.SATURDAY
                else -> firstDayofWeek=DayOfWeek.SUNDAY
            }

            val days = DayOfWeek.values()
            if (firstDayofWeek == DayOfWeek.MONDAY) {
                return days
            }

            // DayOfWeek ordinals start at Monday as 0. Example: Sunday has ordinal 6, so the
            // result is Sunday followed by Monday through Saturday; Tuesday gives Tuesday through
            // Sunday, then Monday.
            val mondayBasedOrdinal = firstDayofWeek.ordinal
            return days.sliceArray(mondayBasedOrdinal..days.indices.last) + days.sliceArray(0 until mondayBasedOrdinal)
        }

        /**
         * Its yyyy-MM-dd pattern matches the form of LocalDate.toString.
         */
        val threeTenSDF = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    private var scrollEnabled = true

    constructor(
        context: Context
    ) : super(context) {
        // All three constructors install the same two listeners, so a change here must be made in
        // each of them.
        monthScrollListener = MonthScrollInvoker(this)
        addOnScrollListener(CalendarScrollListener(this))
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(
        context,
        attrs
    ) {
        monthScrollListener = MonthScrollInvoker(this)
        addOnScrollListener(CalendarScrollListener(this))
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(
        context,
        attrs, defStyle
    ) {
        monthScrollListener = MonthScrollInvoker(this)
        addOnScrollListener(CalendarScrollListener(this))
    }


    /**
     * While scrolling is disabled, move events are consumed before children or the scroll logic
     * see them. Down and up events still pass through, so taps keep working.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            if (ev.action == MotionEvent.ACTION_MOVE) {
                true
            } else {
                super.dispatchTouchEvent(ev)
            }
        }
    }

    public fun setScrollEnable(value: Boolean) {
        scrollEnabled = value
    }

    /**
     * Compared with findFirstVisibleDay in refreshMonthSelection to tell whether the visible week
     * has changed.
     */
    public var selectedDay: CalendarDay? = null
    var rfxWeekScrollListener: ((Date, Date, Date) -> Unit)? = null
    var rfxMonthScrollListener: ((Date, Date, Date, Boolean) -> Unit)? = null

}

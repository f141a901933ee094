/*
 * Wraps a month-paged calendar widget from an inflated layout in a LinearLayout and keeps the
 * selected date, the month range and the first weekday that configure it. Date and Date-range
 * setters convert java.util.Date to threeten LocalDate or YearMonth, and the selected date and
 * per-date map setters ask the widget to redraw. Day cells, month headers and month scrolling are
 * handed to binder and handler objects that receive this view. The month range and first weekday
 * only reach the widget when resetCalendar runs, so callers set them first and then call it.
 */
package com.valmeza.android.rws.ess.absenceCalendar

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import absence.calendar.view.CalendarDayBinder
import absence.calendar.view.CalendarLayoutListener
import absence.calendar.view.CalendarMonthBinder
import absence.calendar.view.MonthScrollHandler
import absence.calendar.view.WeekStarLayoutListener
import app.log.AppLogger
import app.config.CalendarSettings
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceCalendarRequestData
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.absence_calendar_view.view.*
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ESSAbsenceCalendarView: LinearLayout {

    companion object {
        /**
         * The class's simple name wrapped in dollar signs, used as the log tag.
         */
        val TAG: String = "\$${ESSAbsenceCalendarView::class.java.simpleName}\$"
        var dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    /**
     * Keyed by date string, each holding that date's entries; assigning a new map redraws the
     * calendar so cells reflect it.
     */
    var calendarDatewiseMap: Map<String, List<ESSAbsenceCalendarRequestData>>? = null
        set(value) {
            field = value
            rfxCalendar?.notifyCalendarChanged()
        }

    var calendarMonthScrollListener: ((currentMonth: Date, startDate: Date , endDate : Date, isCard: Boolean) -> Unit)? = null
    var onDateSelected: ((date: Date) -> Unit)? = null
    lateinit var calendarSelectedDate: LocalDate
    /**
     * Also sets startMonth to this date's month, but the widget keeps its old range until
     * resetCalendar calls setup again.
     */
    var minWeekStartDate: Date = Date()
        set(value) {
            field = value
            val minWeekStartDateLocal = DateTimeUtils.toLocalDate(java.sql.Date((field).time))
            startMonth = minWeekStartDateLocal.let { YearMonth.from(it) }
        }
    /**
     * Sets endMonth, the last month resetCalendar will allow, with the same deferred effect.
     */
    var maxWeekStartDate: Date = Date()
        set(value) {
            field = value
            val maxWeekStartDateLocal = DateTimeUtils.toLocalDate(java.sql.Date((field).time))
            endMonth = maxWeekStartDateLocal.let { YearMonth.from(it) }
        }
    private lateinit var startMonth: YearMonth
    private lateinit var endMonth: YearMonth
    /**
     * Holds a java.util.Calendar weekday constant such as Calendar.MONDAY; resetCalendar passes it
     * to daysOfWeekFrom, so changing it alone does not reorder the week until resetCalendar runs.
     */
    var firstDayForWeek: Int = CalendarSettings.firstDayOfWeek()
    set(value) {
        field = value
        val firstDay: DayOfWeek = when (value) {
            Calendar.SUNDAY -> {
                DayOfWeek.SUNDAY
            }
            Calendar.MONDAY -> {
                DayOfWeek.MONDAY
            }
            Calendar.TUESDAY -> {
                DayOfWeek.TUESDAY
            }
            Calendar.WEDNESDAY -> {
                DayOfWeek.WEDNESDAY
            }
            Calendar.THURSDAY -> {
                DayOfWeek.THURSDAY
            }
            Calendar.FRIDAY -> {
                DayOfWeek.FRIDAY
            }
            Calendar.SATURDAY -> {
                DayOfWeek.SATURDAY
            }
            else -> {
                DayOfWeek.SUNDAY
            }
        }
    }

    /**
     * LocalDate prints in ISO year-month-day form, which matches dateFormat, so the parse yields
     * midnight of that day in the default time zone.
     */
    @Throws(ParseException::class)
    fun getSelectedDate(): Date {
        return dateFormat.parse(calendarSelectedDate.toString())
    }

    /**
     * Going through java.sql.Date lets DateTimeUtils drop the time of day and keep only the local
     * calendar day.
     */
    fun setSelectedDate(date: Date) {
        calendarSelectedDate = DateTimeUtils.toLocalDate(java.sql.Date((date).time))
        rfxCalendar?.notifyCalendarChanged()
    }

    // Based on the first visible month, or the selected date's month when none is visible
    fun scrollToNextMonth() {
        val nextMonth = rfxCalendar?.findFirstVisibleMonth()?.yearMonth?.let { it.plusMonths(1) } ?: run {
            YearMonth.from(calendarSelectedDate).plusMonths(1)
        }
        rfxCalendar.smoothScrollToMonth(nextMonth)
    }

    fun scrollToPreviousMonth() {
        // If the first visible month is March, this scrolls to February; with no visible month it
        // steps back from the selected date's month.
        val previousMonth = rfxCalendar?.findFirstVisibleMonth()?.yearMonth?.let {  it.minusMonths(1) } ?: run {
            YearMonth.from(calendarSelectedDate).minusMonths(1)
        }
        rfxCalendar.smoothScrollToMonth(previousMonth)
    }
    /**
     * The string must match the pattern, or LocalDate.parse throws; the jump is immediate, unlike
     * the smooth month stepping above.
     */
    fun scrollToDate(string: String, pattern : String){
        val date = LocalDate.parse(string, DateTimeFormatter.ofPattern(pattern))
        rfxCalendar.scrollToMonth(YearMonth.from(date))
    }
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Until min and max dates are set, the range spans 40 years before and after today's
        // month.
        calendarSelectedDate = LocalDate.now()
        startMonth = LocalDate.now().minusYears(40).let { YearMonth.from(it) }
        endMonth = LocalDate.now().plusYears(40).let { YearMonth.from(it) }
        LayoutInflater.from(context).inflate(R.layout.absence_calendar_view, this, true)

        rfxCalendar.dayHeight = resources.getDimensionPixelOffset(R.dimen.calendarDayHeight)
        rfxCalendar.dayBinder = CalendarDayBinder(this)
        rfxCalendar.monthHeaderBinder = CalendarMonthBinder(this)
        rfxCalendar.rfxMonthScrollListener = MonthScrollHandler(this)
        // Sizing needs a measured width, so it runs now only if layout is done and not pending;
        // otherwise a listener handles it after layout.
        if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
            // Integer division drops the remainder, e.g. a 1000px width gives 142px days and a
            // 994px calendar, keeping seven equal columns.
            val newCalendarWidth = rfxCalendar.width / 7
            rfxCalendar.dayWidth = newCalendarWidth
            val calendarParams = rfxCalendar.layoutParams
            val weekStarLayoutParams = llWeekStar.layoutParams
            calendarParams.width = newCalendarWidth * 7
            // Six week rows plus the header, e.g. 48px days and a 40px header give 328px.
            val weekStarHeight = resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6 + tvWeekStar.height
            weekStarLayoutParams.height = weekStarHeight
            rfxCalendar.layoutParams = calendarParams
            llWeekStar.layoutParams = weekStarLayoutParams
        } else {
            // Called when the view is not yet laid out, so the width above would still be zero.
            this.addOnLayoutChangeListener(CalendarLayoutListener(this))
        }
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        calendarSelectedDate = LocalDate.now()
        startMonth = LocalDate.now().minusYears(40).let { YearMonth.from(it) }
        endMonth = LocalDate.now().plusYears(40).let { YearMonth.from(it) }
        LayoutInflater.from(context).inflate(R.layout.absence_calendar_view, this, true)
        rfxCalendar.dayHeight = resources.getDimensionPixelOffset(R.dimen.calendarDayHeight)
        rfxCalendar.dayBinder = CalendarDayBinder(this)
        rfxCalendar.monthHeaderBinder = CalendarMonthBinder(this)
        rfxCalendar.rfxMonthScrollListener = MonthScrollHandler(this)
        if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
            val newCalendarWidth = rfxCalendar.width / 7
            rfxCalendar.dayWidth = newCalendarWidth
            val calendarParams = rfxCalendar.layoutParams
            val weekStarLayoutParams = llWeekStar.layoutParams
            calendarParams.width = newCalendarWidth * 7
            val weekStarHeight = resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6 + tvWeekStar.height
            weekStarLayoutParams.height = weekStarHeight
            rfxCalendar.layoutParams = calendarParams
            llWeekStar.layoutParams = weekStarLayoutParams
        } else {
            this.addOnLayoutChangeListener(WeekStarLayoutListener(this))
        }
    }

    /**
     * Must run after the range or first weekday changes for the widget to use them; any exception
     * is logged rather than thrown.
     */
    fun resetCalendar() {
        try {
            val daysOfWeek = RfxCalendarView.daysOfWeekFrom(firstDayForWeek)
            // The first entry of the ordered weekday list tells the widget which day starts each
            // row.
            rfxCalendar?.setup(startMonth, endMonth, daysOfWeek.first())
            // Brings the selected date's month into view after the rebuild.
            rfxCalendar.scrollToDate(calendarSelectedDate)
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex)
        }
    }

}

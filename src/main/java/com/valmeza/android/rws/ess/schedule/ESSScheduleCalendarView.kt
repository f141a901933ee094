/*
 * Builds a schedule calendar that pairs a seven-column RfxCalendarView with a week-number column,
 * and switches between a one-row week view and a six-row month view. The constructors inflate the
 * layout, attach the binders and scroll handlers, size the columns once the view's width is known,
 * and call refreshCalendar to set the month range and scroll to calendarSelectedDate. setWeekMode
 * and selectWeekAt resize the calendar and change its row count, then rescroll and post a delayed
 * CalendarRefreshTask. updateWeekNumbers derives fiscal week numbers for the six visible rows from
 * minWeekStartDate and firstFiscalWeekNumber. It passes each row to bindWeekCell, which shows a
 * publish check icon, a blank cell or a progress bar depending on monthlyDetailsData.
 */
package com.valmeza.android.rws.ess.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.calendar.ui.RangeCalendarView
import app.schedule.calendar.CalendarDayBinder
import app.schedule.calendar.CalendarMonthScrollHandler
import app.schedule.calendar.CalendarRefreshTask
import app.schedule.calendar.CalendarWeekScrollHandler
import app.schedule.calendar.DateClickListener
import app.schedule.calendar.DayWidthLayoutListener
import app.schedule.calendar.DayWidthLayoutListener2
import app.schedule.calendar.MonthViewBinder
import app.schedule.calendar.WeekNumberClickListener
import app.schedule.calendar.WeekSelectClickListener
import app.log.AppLogger
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleMonthlyDetailsData
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import com.reflexisinc.reflexisess43.R
import java.util.Calendar
import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Relies on the base class for calendarSelectedDate, startMonth, endMonth, firstDayNumberForWeek,
 * minWeekStartDate and maxWeekStartDate, all read below.
 */
class ESSScheduleCalendarView : RangeCalendarView {
    /**
     * Read by bindWeekCell: its publishStatuses map is keyed by a row's start date as yyyyMMdd and
     * decides whether a week cell shows a status. While this is null, every cell falls to the
     * blank or progress branch.
     */
    var monthlyDetailsData: ESSScheduleMonthlyDetailsData? = null
    /**
     * Fiscal number of the week that starts at minWeekStartDate; updateWeekNumbers counts whole
     * weeks forward from it.
     */
    var firstFiscalWeekNumber = 1
    /**
     * True means a single row is shown; only setWeekMode changes it.
     */
    private var weekMode = true

    @ColorInt
    var weekNumberTextColor = ContextCompat.getColor(context, R.color.black)
    var calendarMonthScrollListener: ((Date, Date, Date, Boolean) -> Unit)? = null
    var calendarWeekScrollListener: ((Date, Date, Date) -> Unit)? = null
    /**
     * Called by selectWeekAt with the start date of the chosen row, after the calendar has
     * collapsed to week mode.
     */
    var onWeekSelectedListener: ((Date) -> Unit)? = null
    var onDateSelected: ((Date) -> Unit)? = null


    /**
     * Same setup as the attribute constructor, except that deferred sizing goes to
     * DayWidthLayoutListener instead of DayWidthLayoutListener2.
     */
    constructor(context: Context) : super(context) {
        // Inflation must come first, since every findViewById below looks up views from
        // schedule_calendar_view.
        LayoutInflater.from(context).inflate(R.layout.schedule_calendar_view, this)


        // Taps on the llAll cell are handled by WeekSelectClickListener.
        findViewById<LinearLayout>(R.id.llAll).setOnClickListener(
            WeekSelectClickListener(this)
        )


        // Day height comes from the calendarDayHeight dimension; the side-column heights below
        // reuse the same value so week numbers line up with day rows.
        findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight =
            resources.getDimensionPixelOffset(R.dimen.calendarDayHeight)
        findViewById<RfxCalendarView>(R.id.rfxCalendar).dayBinder = CalendarDayBinder(this)

        findViewById<RfxCalendarView>(R.id.rfxCalendar).monthHeaderBinder = MonthViewBinder(this)

        // Runs before the scroll handlers are attached, so the setup and initial scroll in
        // refreshCalendar happen without CalendarMonthScrollHandler or CalendarWeekScrollHandler
        // in place.
        refreshCalendar()
        findViewById<RfxCalendarView>(R.id.rfxCalendar).rfxMonthScrollListener =
            CalendarMonthScrollHandler(this)
        findViewById<RfxCalendarView>(R.id.rfxCalendar).rfxWeekScrollListener =
            CalendarWeekScrollHandler(this)


        // The column split needs a measured width; before the first layout the width is 0, so
        // sizing is handed to a layout-change listener instead.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            // Layout has happened,
            val width = this.width / 8
            findViewById<RfxCalendarView>(R.id.rfxCalendar).dayWidth = width
            val calendarStatic =
                findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams
            val ll = findViewById<LinearLayout>(R.id.llAll).layoutParams
            val lyWeekNo = findViewById<LinearLayout>(R.id.llWeekNo).layoutParams
            calendarStatic.width = width * 7
            ll.width = width
            // Header plus one day row: with tvAll at 40 px and calendarDayHeight at 60 px this is
            // 100 px.
            ll.height =
                findViewById<TextView>(R.id.tvAll).run { height + resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) }
            lyWeekNo.width = width
            // Header plus six day rows, matching the month view: 40 + 60 × 6 = 400 px in the same
            // example.
            lyWeekNo.height =
                findViewById<TextView>(R.id.tvAll).run { height + resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6 }
            // Reassigning the layout params makes each view request a new layout with the changed
            // sizes.
            findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams = calendarStatic
            findViewById<LinearLayout>(R.id.llAll).layoutParams = ll
            findViewById<LinearLayout>(R.id.llWeekNo).layoutParams = lyWeekNo
        } else {
            this.addOnLayoutChangeListener(DayWidthLayoutListener(this))  // Layout has not happened
        }
    }

    /**
     * Mirrors the single-argument constructor step by step; the only difference is the deferred
     * sizing listener.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.schedule_calendar_view, this)


        findViewById<LinearLayout>(R.id.llAll).setOnClickListener(
            WeekSelectClickListener(this)
        )


        findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight =
            resources.getDimensionPixelOffset(R.dimen.calendarDayHeight)
        findViewById<RfxCalendarView>(R.id.rfxCalendar).dayBinder = CalendarDayBinder(this)

        findViewById<RfxCalendarView>(R.id.rfxCalendar).monthHeaderBinder = MonthViewBinder(this)

        refreshCalendar()
        findViewById<RfxCalendarView>(R.id.rfxCalendar).rfxMonthScrollListener =
            CalendarMonthScrollHandler(this)
        findViewById<RfxCalendarView>(R.id.rfxCalendar).rfxWeekScrollListener =
            CalendarWeekScrollHandler(this)


        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            // Layout has happened,
            val width = this.width / 8
            findViewById<RfxCalendarView>(R.id.rfxCalendar).dayWidth = width
            val calendarStatic =
                findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams
            val ll = findViewById<LinearLayout>(R.id.llAll).layoutParams
            val lyWeekNo = findViewById<LinearLayout>(R.id.llWeekNo).layoutParams
            calendarStatic.width = width * 7
            ll.width = width
            ll.height =
                findViewById<TextView>(R.id.tvAll).run { height + resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) }
            lyWeekNo.width = width
            lyWeekNo.height =
                findViewById<TextView>(R.id.tvAll).run { height + resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6 }
            findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams = calendarStatic
            findViewById<LinearLayout>(R.id.llAll).layoutParams = ll
            findViewById<LinearLayout>(R.id.llWeekNo).layoutParams = lyWeekNo
        } else {
            this.addOnLayoutChangeListener(DayWidthLayoutListener2(this))  // Layout has not happened
        }
    }


    fun isWeekMode() = weekMode
    /**
     * Only asks the calendar to rebind its cells; unlike refreshCalendar, it neither calls setup
     * nor scrolls.
     */
    fun refreshCalendar2() {
        findViewById<RfxCalendarView>(R.id.rfxCalendar)?.notifyCalendarChanged()
    }

    /**
     * Scrolls one month past the first visible month, or past the month of calendarSelectedDate
     * when no month is visible. YearMonth.plusMonths carries December over to January of the next
     * year.
     */
    fun moveToNextMonth() {
        findViewById<RfxCalendarView>(R.id.rfxCalendar)?.run {
            val visibleMonth = findFirstVisibleMonth()
            val targetMonth = visibleMonth?.yearMonth?.plusMonths(1)
                ?: YearMonth.from(this@ESSScheduleCalendarView.calendarSelectedDate)
                    .plusMonths(1)
            scrollToMonth(targetMonth)
        }
    }

    /**
     * Counterpart of moveToNextMonth, stepping back one month with the same fallback.
     */
    fun moveToPreviousMonth() {
        findViewById<RfxCalendarView>(R.id.rfxCalendar)?.run {
            val visibleMonth = findFirstVisibleMonth()
            val targetMonth =
                visibleMonth?.yearMonth?.minusMonths(1)
                    ?: YearMonth.from(this@ESSScheduleCalendarView.calendarSelectedDate)
                        .minusMonths(1)
            scrollToMonth(targetMonth)
        }
    }

    /**
     * Maps firstDayNumberForWeek from a 1 = Sunday … 7 = Saturday scale to DayOfWeek; any other
     * value, including 0, falls back to Sunday.
     */
    private val firsDayOFWeekForMonthCalendar
        get() =
            when (firstDayNumberForWeek) {
                1 -> DayOfWeek.SUNDAY
                2 -> DayOfWeek.MONDAY
                3 -> DayOfWeek.TUESDAY
                4 -> DayOfWeek.WEDNESDAY
                5 -> DayOfWeek.THURSDAY
                6 -> DayOfWeek.FRIDAY
                7 -> DayOfWeek.SATURDAY
                else -> DayOfWeek.SUNDAY
            }

    /**
     * Rotates DayOfWeek.values(), which run Monday to Sunday, so that the configured first day
     * leads. For Sunday, ordinal 6, the slices 6..6 and 0..5 give Sunday, Monday, …, Saturday.
     * Monday returns the array unrotated, since ordinal 0 would move nothing.
     */
    fun getOrderedWeekDays(): Array<DayOfWeek> {
        val firstDayOfWeek = firsDayOFWeekForMonthCalendar
        val defaultDaysOfWeek = DayOfWeek.values()
        if (firstDayOfWeek == DayOfWeek.MONDAY) {
            return defaultDaysOfWeek
        }

        val firstDayOfWeekIndex = firstDayOfWeek.ordinal

        return defaultDaysOfWeek.copyOfRange(
            firstDayOfWeekIndex,
            defaultDaysOfWeek.size
        ) + defaultDaysOfWeek.copyOfRange(0, firstDayOfWeekIndex)
    }

    /**
     * Switches between one and six calendar rows and resizes the calendar and side columns to
     * match. The heights use tvAll's current height, which is 0 if tvAll has not been laid out
     * yet.
     */
    fun setWeekMode(weekMode: Boolean) {

        this.weekMode = weekMode

        val tvAllHeight = findViewById<TextView>(R.id.tvAll).height
        val calendarLayoutParams = findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams
        if (weekMode) {

            // One row plus header, for example 60 + 40 = 100 px.
            calendarLayoutParams.height =
                findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight + tvAllHeight
            findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams = calendarLayoutParams
            val lyWeekNo = findViewById<LinearLayout>(R.id.llAll).layoutParams
            lyWeekNo.height =
                findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight + tvAllHeight
            // Zero width, together with GONE below, keeps llAll from taking space in week mode.
            lyWeekNo.width = 0
            findViewById<LinearLayout>(R.id.llAll).layoutParams = lyWeekNo

            // Row count and boundaries are set before the notifyCalendarChanged call at the end,
            // so the rebind uses them.
            findViewById<RfxCalendarView>(R.id.rfxCalendar)?.maxRowCount = 1
            findViewById<RfxCalendarView>(R.id.rfxCalendar)?.hasBoundaries = false
            findViewById<LinearLayout>(R.id.llAll)?.visibility = GONE
            findViewById<LinearLayout>(R.id.llWeekNo).isVisible = false
        } else {
            // Six rows plus header, for example 60 × 6 + 40 = 400 px, the same height the
            // constructors give llWeekNo.
            calendarLayoutParams.height =
                (findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight * 6) + tvAllHeight
            findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams = calendarLayoutParams
            val lyWeekNo = findViewById<LinearLayout>(R.id.llWeekNo).layoutParams
            lyWeekNo.height =
                (findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight * 6) + tvAllHeight
            lyWeekNo.width = findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight
            findViewById<LinearLayout>(R.id.llAll).layoutParams = lyWeekNo

            findViewById<RfxCalendarView>(R.id.rfxCalendar)?.hasBoundaries = true
            findViewById<RfxCalendarView>(R.id.rfxCalendar)?.maxRowCount = 6
            findViewById<LinearLayout>(R.id.llAll)?.visibility = GONE
            // In month mode the six-row week-number column is shown and llAll stays hidden.
            findViewById<LinearLayout>(R.id.llWeekNo).isVisible = true
        }
        // After the rebind, scrolling to calendarSelectedDate keeps the selected date in view
        // under the new row count. The CalendarRefreshTask runs 200 ms later from the message
        // queue, not during this call.
        findViewById<RfxCalendarView>(R.id.rfxCalendar)?.notifyCalendarChanged()
        findViewById<RfxCalendarView>(R.id.rfxCalendar)?.scrollToDate(calendarSelectedDate)
        postDelayed(CalendarRefreshTask(this), 200)

    }


    /**
     * Only scrolls the calendar to the date; calendarSelectedDate is left unchanged. The Date goes
     * through java.sql.Date so DateTimeUtils can take its calendar day in the default time zone.
     */
    fun selectDate(date: Date) {
        val localDate = DateTimeUtils.toLocalDate(java.sql.Date(date.time))

        findViewById<RfxCalendarView>(R.id.rfxCalendar)?.scrollToDate(
            localDate
        )

    }


    /**
     * Numbers the six rows of the week-number column, starting from the first visible day, and
     * binds each row through bindWeekCell. With no visible day, only the single week-mode cell is
     * bound, as an out-of-range cell. Any exception, such as a failed parse, is logged under TAG
     * and stops binding the remaining rows.
     */
    fun updateWeekNumbers(firstDayIsBlank: Boolean) {

        try {
            if (findViewById<RfxCalendarView>(R.id.rfxCalendar).findFirstVisibleDay() != null) {
                val currentWeekStartDay =
                    findViewById<RfxCalendarView>(R.id.rfxCalendar).findFirstVisibleDay()?.date.toString()
                // Despite its name, this is the first visible day, which need not be the first of
                // a month.
                val firstDayOfMonth: Date =
                    ESSTimecardCalendarView.dateFormat.parse(currentWeekStartDay)
                val minWeekNo = firstFiscalWeekNumber
                // Whole weeks from minWeekStartDate to the first visible day. For example, 70 days
                // gives 10, and 73 days also gives 10 because integer division drops the
                // remainder.
                val daysBetweenWeeks =
                    DateUtils.daysBetween(
                        minWeekStartDate,
                        firstDayOfMonth
                    ) / 7
                // With firstFiscalWeekNumber 1 and 10 whole weeks, the top row is week 11.
                val weekNo = minWeekNo.toLong() + daysBetweenWeeks

                for (index in 0..5) {
                    // Fiscal week numbers wrap around after week 52
                    var weekNoToUpdate = (weekNo + index) % 52
                    // Only a remainder of exactly 0 becomes 52, so a top week of 50 gives rows 50,
                    // 51, 52, 1, 2, 3.
                    if (weekNoToUpdate == 0L) weekNoToUpdate = 52L

                    // Start of this row, index × 7 days after the first visible day; weekEndDate
                    // holds that start date despite its name.
                    val days = index * 7
                    val startDate = firstDayOfMonth
                    val cal = Calendar.getInstance()
                    cal.time = startDate
                    cal.add(Calendar.DATE, days)
                    val weekEndDate = cal.time
                    // A row counts as in range when its start date lies between minWeekStartDate
                    // and maxWeekStartDate, both ends included.
                    val isMinWeekPresentInWeek =
                        (minWeekStartDate.before(weekEndDate) || minWeekStartDate == weekEndDate)
                                && (maxWeekStartDate.after(weekEndDate) || maxWeekStartDate == weekEndDate)

                    when (index) {
                        0 -> {
                            // Row 0 is bound twice: once in the six-row column and once in the
                            // tvWeek cell used by the single-row layout.
                            bindWeekCell(
                                findViewById(R.id.tvWeekNo1),
                                findViewById(R.id.ivWeekNo1),
                                findViewById(R.id.pbWeekNo1),
                                isMinWeekPresentInWeek,
                                firstDayIsBlank,
                                weekNoToUpdate,
                                index.toLong()
                            )
                            bindWeekCell(
                                findViewById(R.id.tvWeek),
                                findViewById(R.id.ivWeek),
                                findViewById(R.id.pbWeek),
                                isMinWeekPresentInWeek,
                                firstDayIsBlank,
                                weekNoToUpdate,
                                index.toLong()
                            )

                        }
                        1 -> bindWeekCell(
                            findViewById(R.id.tvWeekNo2),
                            findViewById(R.id.ivWeekNo2),
                            findViewById(R.id.pbWeekNo2),
                            isMinWeekPresentInWeek,
                            firstDayIsBlank,
                            weekNoToUpdate,
                            index.toLong()
                        )
                        2 -> bindWeekCell(
                            findViewById(R.id.tvWeekNo3),
                            findViewById(R.id.ivWeekNo3),
                            findViewById(R.id.pbWeekNo3),
                            isMinWeekPresentInWeek,
                            firstDayIsBlank,
                            weekNoToUpdate,
                            index.toLong()
                        )
                        3 -> bindWeekCell(
                            findViewById(R.id.tvWeekNo4),
                            findViewById(R.id.ivWeekNo4),
                            findViewById(R.id.pbWeekNo4),
                            isMinWeekPresentInWeek,
                            firstDayIsBlank,
                            weekNoToUpdate,
                            index.toLong()
                        )
                        4 -> bindWeekCell(
                            findViewById(R.id.tvWeekNo5),
                            findViewById(R.id.ivWeekNo5),
                            findViewById(R.id.pbWeekNo5),
                            isMinWeekPresentInWeek,
                            firstDayIsBlank,
                            weekNoToUpdate,
                            index.toLong()
                        )
                        5 -> bindWeekCell(
                            findViewById(R.id.tvWeekNo6),
                            findViewById(R.id.ivWeekNo6),
                            findViewById(R.id.pbWeekNo6),
                            isMinWeekPresentInWeek,
                            firstDayIsBlank,
                            weekNoToUpdate,
                            index.toLong()
                        )
                    }
                }

            } else {
                // No visible day: the week-mode cell gets week 0 and the out-of-range flag, so no
                // number listener is attached.
                bindWeekCell(
                    findViewById(R.id.tvWeek),
                    findViewById(R.id.ivWeek),
                    findViewById(R.id.pbWeek),
                    false,
                    firstDayIsBlank,
                    0,
                    0
                )
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }


    /**
     * Fills one week cell. In-range rows get their number text, and the cell state then depends on
     * publishStatuses for the row's start date. A known status hides the progress bar and shows
     * the check icon only when the status is true. A blank first day shows an empty label, and any
     * other case shows a progress bar in place of the label.
     */
    fun bindWeekCell(
        tvWeekNo: TextView,
        ivCheckStatus: ImageView,
        pbWeekStatus: ProgressBar,
        isMinWeekPresentInWeek: Boolean,
        firstDayIsBlank: Boolean,
        weekNoToUpdate: Long,
        index: Long
    ) {

        tvWeekNo.setTextColor(weekNumberTextColor)
        if (isMinWeekPresentInWeek) {
            tvWeekNo.setOnClickListener(WeekNumberClickListener(this@ESSScheduleCalendarView, weekNoToUpdate, index))
            tvWeekNo.text = "$weekNoToUpdate"
        } else {
            // Out-of-range rows keep whatever text they had before; only their listener is
            // removed.
            tvWeekNo.setOnClickListener(null)
        }

        // Recomputes the same row start date that updateWeekNumbers uses, from the first visible
        // day; today is used when no day is visible.
        val numberOfDaysInWeek: Long = 7 * index
        val firstDayOfMonth =
            findViewById<RfxCalendarView>(R.id.rfxCalendar).findFirstVisibleDay()?.date?.plusDays(
                numberOfDaysInWeek
            ) ?: LocalDate.now()
        // Row start as yyyyMMdd, the key format of publishStatuses: the yyyy-MM-dd text of the
        // LocalDate becomes the same digits without dashes.
        val firstDayDateFormatted: String =
            DateUtils.formatDate(
                ESSTimecardCalendarView.dateFormat.parse(
                    firstDayOfMonth.toString()
                ), "yyyyMMdd"
            )

        // A row has a known status only when publishStatuses exists and holds this row's key; the
        // stored value then chooses between a visible and an invisible check icon.
        if (monthlyDetailsData?.publishStatuses != null && monthlyDetailsData?.publishStatuses?.containsKey(
                firstDayDateFormatted
            ) == true
        ) {
            pbWeekStatus.isVisible = false
            ivCheckStatus.isVisible = true
            tvWeekNo.isVisible = true
            ivCheckStatus.visibility =
                if (monthlyDetailsData?.publishStatuses?.get(firstDayDateFormatted) == true) VISIBLE else INVISIBLE
            // Rows with a known status keep a click listener, DateClickListener for this row's
            // index, and return here.
            tvWeekNo.setOnClickListener(DateClickListener(this@ESSScheduleCalendarView, index))
            return
        } else if (firstDayIsBlank) {
            tvWeekNo.text = ""
            pbWeekStatus.isVisible = false
            ivCheckStatus.visibility =
                if (monthlyDetailsData?.publishStatuses?.get(firstDayDateFormatted) == true) VISIBLE else INVISIBLE
            tvWeekNo.isVisible = true

        } else {
            // No status yet and no blank first day: the row shows as loading, with the number and
            // icon hidden but still keeping their space.
            pbWeekStatus.isVisible = true
            ivCheckStatus.visibility = INVISIBLE
            tvWeekNo.visibility = INVISIBLE

        }
        // Reached by both the blank and the progress branch, so in both the number label is left
        // with no click listener.
        tvWeekNo.setOnClickListener(null)

    }

    /**
     * Makes the row at position the selected week; for position 2 the new selection is the first
     * visible day plus 14 days. setWeekMode(true) then collapses the calendar to one row and
     * scrolls there before the listener is told.
     */
    fun selectWeekAt(position: Long) {
        val numberOfDaysInWeek: Long = 7 * position
        val firstDayOfMonth =
            findViewById<RfxCalendarView>(R.id.rfxCalendar).findFirstVisibleDay()?.date?.plusDays(
                numberOfDaysInWeek
            ) ?: LocalDate.now()
        calendarSelectedDate = firstDayOfMonth
        setWeekMode(true)
        // LocalDate.toString gives yyyy-MM-dd, which is then parsed with dateFormat into the
        // Date passed to the listener.
        onWeekSelectedListener?.invoke(ESSTimecardCalendarView.dateFormat.parse(calendarSelectedDate.toString()))
    }

    /**
     * Sets up the calendar from startMonth to endMonth with getOrderedWeekDays().first(), which is
     * always firsDayOFWeekForMonthCalendar, then scrolls to calendarSelectedDate. Both
     * constructors call it.
     */
    override fun refreshCalendar() {
        findViewById<RfxCalendarView>(R.id.rfxCalendar).setup(
            startMonth,
            endMonth,
            getOrderedWeekDays().first()
        )
        findViewById<RfxCalendarView>(R.id.rfxCalendar).scrollToDate(calendarSelectedDate)
    }

    companion object {
        /**
         * Log tag used by updateWeekNumbers: the simple class name wrapped in dollar signs.
         */
        @JvmField
        val TAG = "\$" + ESSScheduleCalendarView::class.java.simpleName + "\$"
    }
}

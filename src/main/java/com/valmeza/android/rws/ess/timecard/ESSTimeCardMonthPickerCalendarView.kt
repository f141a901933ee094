/*
 * A LinearLayout that pairs an RfxCalendarView month grid with a side column of six week rows, so
 * the host can pick a day or a whole week. The init block inflates the layout and hands this view
 * to day, header, click, scroll and layout helper classes. The min/max week-start setters reshape
 * the scrollable month range through updateCalendar, which re-runs setup and jumps back to
 * calendarSelectedDate. bindWeekNumbers derives fiscal week numbers from the first visible day
 * and, per row, shows a sign status from weekSignedStatusMap, a blank cell or a spinner.
 * selectWeek and setSelectedDate change calendarSelectedDate and then ask the calendar to redraw
 * its cells.
 */
package com.valmeza.android.rws.ess.timecard

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.config.CalendarSettings
import app.timecard.ui.DateUtils
import app.timecard.ui.CalendarMonthScrollHandler
import app.timecard.ui.CalendarWeekScrollHandler
import app.timecard.ui.MonthContainerBinder
import app.timecard.ui.MonthPickerDayBinder
import app.timecard.ui.MonthPickerLayoutListener
import app.timecard.ui.MonthWeekClickListener
import app.timecard.ui.WeekClickListener2
import app.timecard.ui.WeekNumberClickListener
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardSignStatusData
import com.reflexisinc.reflexisess43.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class ESSTimeCardMonthPickerCalendarView : LinearLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle)

    @TargetApi(21)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes)

    companion object {
        private val TAG = "$" + ESSTimeCardMonthPickerCalendarView::class.java.simpleName + "$"
        // Parses the ISO text produced by LocalDate.toString() back into a java.util.Date at local
        // midnight; the companion makes it one instance shared by every view of this class.
        val threeTenSDF = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    /**
     * The date that updateCalendar scrolls to; selectWeek and setSelectedDate replace it, and
     * internal visibility limits outside access to this module.
     */
    internal var calendarSelectedDate: LocalDate = LocalDate.now()
    /**
     * Until minWeekStartDate and maxWeekStartDate are set, the scrollable range spans five years
     * on each side of today.
     */
    private var startMonth = YearMonth.from(LocalDate.now().minusYears(5))
    private var endMonth = YearMonth.from(LocalDate.now().plusYears(5))

    var firstFiscalWeekNumber = 1
    var minWeekStartDate = Date()
        set(value) {
            field = value
            // The millis are wrapped in java.sql.Date because DateTimeUtils.toLocalDate takes that
            // type; only the month is kept, so a bound in the middle of a month still opens that
            // whole month.
            startMonth = YearMonth.from(DateTimeUtils.toLocalDate(java.sql.Date(field.time)))
            // Each bound setter re-runs setup, so assigning both bounds sets up the calendar
            // twice.
            updateCalendar()
        }
    var maxWeekStartDate = Date()
        set(value) {
            field = value
            endMonth = YearMonth.from(DateTimeUtils.toLocalDate(java.sql.Date(field.time)))
            updateCalendar()
        }

    private var firsDayOfWeekForMonthCalendar: DayOfWeek = DayOfWeek.SUNDAY
    /**
     * The initializer value does not pass through the setter below, and that setter does not call
     * updateCalendar, so a new first day reaches the grid only on the next updateCalendar.
     */
    var firstDayNumberForWeek = CalendarSettings.firstDayOfWeek()
        set(value) {
            field = value
            // Numbering follows java.util.Calendar style, with 1 as Sunday and 7 as Saturday; any
            // other number falls back to Sunday.
            firsDayOfWeekForMonthCalendar = when (value) {
                1 -> DayOfWeek.SUNDAY
                2 -> DayOfWeek.MONDAY
                3 -> DayOfWeek.TUESDAY
                4 -> DayOfWeek.WEDNESDAY
                5 -> DayOfWeek.THURSDAY
                6 -> DayOfWeek.FRIDAY
                7 -> DayOfWeek.SATURDAY
                else -> DayOfWeek.SUNDAY
            }
        }

    var selectedDateDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_radio_on)
    @ColorInt
    var weekNumberTextColor = ContextCompat.getColor(context, R.color.black)

    var isShowWeekColumn = false
        set(value) {
            field = value

            when (value) {
                // The safe call leaves the setter harmless if the layout lacks the week column;
                // the column's width is sized separately in init and by the layout listener.
                true -> findViewById<LinearLayout>(ViewIds.llWeekNo)?.visibility = View.VISIBLE
                false -> findViewById<LinearLayout>(ViewIds.llWeekNo)?.visibility = View.GONE
            }
        }

    var onDateSelected: ((Date) -> Unit)? = null

    /**
     * selectWeek invokes this with the chosen week's start date at local midnight.
     */
    var onWeekSelectedListener: ((Date) -> Unit)? = null
    var calendarMonthScrollListener: ((ymStart: Date, ymEnd: Date, currentSelectedDate: Date, isScroll: Boolean) -> Unit
    )? = null
    var calendarWeekScrollListener: ((weekStart: Date, firstWeekDay: Date?, lastWeekDay: Date?) -> Unit)? =
        null
    /**
     * Keys are week start dates formatted as yyyyMMdd, the form bindWeekRow builds for its lookup.
     */
    var weekSignedStatusMap: Map<String, ESSTimecardSignStatusData>? = null

    init {
        // Attaching to this view makes the inflated children its own, so every later findViewById
        // on this resolves them.
        LayoutInflater.from(context)
            .inflate(R.layout.timecard_month_picker_calendar_view, this, true)

        findViewById<FrameLayout>(ViewIds.flDayFrame)?.setOnClickListener(
            MonthWeekClickListener(
                this
            )
        )
        // The day height is set before updateCalendar runs setup, and the same dimension drives
        // the six-row height of the week column below.
        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).dayHeight =
            resources.getDimensionPixelOffset(
                R.dimen.calendarDayHeight
            )

        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).dayBinder = MonthPickerDayBinder(this)

        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).monthHeaderBinder =
            MonthContainerBinder(this)
        // Runs after both binders are assigned, so the first setup already has them; the scroll
        // listeners are attached only afterwards.
        updateCalendar()

        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).rfxMonthScrollListener =
            CalendarMonthScrollHandler(this)
        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).rfxWeekScrollListener =
            CalendarWeekScrollHandler(this)

        // Inside the constructor the view has not yet been laid out, so the
        // MonthPickerLayoutListener branch is the one that runs here; the sizing branch only
        // applies once width is known.
        if (ViewCompat.isLaidOut(this) && isLayoutRequested.not()) {
            // With the week column the width is split into eight equal slots, one for the week
            // numbers. For example, a width of 800 gives a day width of 100, a 700-wide calendar
            // and a 100-wide column. Without it, 800 / 7 gives 114, so the calendar is 798 wide
            // and the leftover pixels stay unused.
            val dayWidth = if (isShowWeekColumn)
                width / 8
            else
                width / 7

            findViewById<RfxCalendarView>(ViewIds.rfxCalendar).dayWidth = dayWidth

            val rfxParams = findViewById<RfxCalendarView>(ViewIds.rfxCalendar).layoutParams
            val weekParams = findViewById<LinearLayout>(ViewIds.llWeekNo).layoutParams
            rfxParams.width = dayWidth * 7
            weekParams.width = if (isShowWeekColumn) dayWidth else 0

            // Six rows is the most weeks a month grid can span, so the week column is its header
            // height plus six day heights, keeping its rows level with the calendar's.
            val calendarHeight = resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6
            weekParams.height = findViewById<TextView>(ViewIds.tvWeekNo).height + calendarHeight

            findViewById<RfxCalendarView>(ViewIds.rfxCalendar).layoutParams =
                rfxParams
            findViewById<LinearLayout>(ViewIds.llWeekNo).layoutParams =
                weekParams
        } else {
            addOnLayoutChangeListener (
                MonthPickerLayoutListener(
                    this
                )
            )
        }
    }

    private fun setEndMonth(month: YearMonth) {
        endMonth = month
        updateCalendar()
    }

    private fun setStartMonth(month: YearMonth) {
        startMonth = month
        updateCalendar()
    }

    /**
     * The next month is counted from the first visible month; if no month is visible yet, it is
     * counted from the selected date's month.
     */
    fun showNextMonth() {
        val currentMonth = findViewById<RfxCalendarView>(ViewIds.rfxCalendar).findFirstVisibleMonth()
        val nextMonth = currentMonth?.yearMonth?.plusMonths(1) ?: YearMonth.from(calendarSelectedDate).plusMonths(1)

        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).smoothScrollToMonth(nextMonth)
    }

    fun showPreviousMonth() {
        val currentMonth = findViewById<RfxCalendarView>(ViewIds.rfxCalendar).findFirstVisibleMonth()
        val prevMonth = currentMonth?.yearMonth?.minusMonths(1) ?: YearMonth.from(calendarSelectedDate).minusMonths(1)

        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).smoothScrollToMonth(prevMonth)
    }

    /**
     * The grid starts on the first element of getDaysOfWeek, so the configured first weekday
     * decides the column order; the scroll to calendarSelectedDate happens without animation.
     */
    fun updateCalendar() {
        val daysOfWeek = getDaysOfWeek()
        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).setup(
            startMonth,
            endMonth,
            daysOfWeek.first()
        )
        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).scrollToDate(calendarSelectedDate)
    }

    /**
     * YearMonth.toString() gives yyyy-MM, which matches the parse pattern; the non-null assertion
     * throws if no month is visible, for example before the calendar has laid out.
     */
    fun getVisibleMonth(): Date {
        val monthString = findViewById<RfxCalendarView>(ViewIds.rfxCalendar)?.findFirstVisibleMonth()?.yearMonth?.toString()
        return DateUtils.parseDate(monthString!!, "yyyy-MM")
    }

    fun getSelectedDate(): Date {
        return threeTenSDF.parse(calendarSelectedDate.toString())
    }

    /**
     * Only the cells are redrawn: this neither scrolls to the date nor calls any listener.
     */
    fun setSelectedDate(date: Date) {
        calendarSelectedDate = DateTimeUtils.toLocalDate(java.sql.Date(date.time))

        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).notifyCalendarChanged()
    }

    /**
     * Reads firstDayNumberForWeek directly with the same 1-to-7 mapping as its setter, so
     * getDaysOfWeek does not rely on the setter having run.
     */
    private fun getFirsDayOFWeekForMonthCalendar(): DayOfWeek {
        return when (firstDayNumberForWeek) {
            1 -> {
                DayOfWeek.SUNDAY
            }
            2 -> {
                DayOfWeek.MONDAY
            }
            3 -> {
                DayOfWeek.TUESDAY
            }
            4 -> {
                DayOfWeek.WEDNESDAY
            }
            5 -> {
                DayOfWeek.THURSDAY
            }
            6 -> {
                DayOfWeek.FRIDAY
            }
            7 -> {
                DayOfWeek.SATURDAY
            }
            else -> {
                DayOfWeek.SUNDAY
            }
        }
    }

    fun getDaysOfWeek(): Array<DayOfWeek> {
        val firstDayOfWeek = getFirsDayOFWeekForMonthCalendar()

        val daysOfWeek = DayOfWeek.values()
        // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
        // Only necessary if firstDayOfWeek is not DayOfWeek.MONDAY which has ordinal 0.
        return if (firstDayOfWeek != DayOfWeek.MONDAY) {
            // With Sunday, ordinal 6, rhs is [SUNDAY] and lhs is MONDAY through SATURDAY, giving
            // SUNDAY first.
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            rhs + lhs
        } else {
            daysOfWeek
        }
    }

    /**
     * Must run once the calendar shows days, because each row starts from the first visible day
     * plus seven days per row index.
     */
    fun bindWeekNumbers(isShowFiscalWeek: Boolean) {
        val currentWeekStartDay = findViewById<RfxCalendarView>(ViewIds.rfxCalendar).findFirstVisibleDay()?.date.toString()
        val monthDate = threeTenSDF.parse(currentWeekStartDay)
        // Integer division by 7 drops partial weeks. For example, a first visible day 21 days
        // after minWeekStartDate with firstFiscalWeekNumber 1 gives base 4, so the rows read 4 to
        // 9.
        val weekOfMinDateAndSelectedMonthDate = DateUtils.daysBetween(minWeekStartDate, monthDate) / 7
        val baseOfWeek = (weekOfMinDateAndSelectedMonthDate + firstFiscalWeekNumber)

        for (weekIndex in 0 until 6) {
            // Numbers wrap at 52, and a remainder of 0 shows as 52. For example, base 51 gives the
            // rows 51, 52, 1, 2, 3, 4.
            var fiscalWeek = (baseOfWeek + weekIndex) % 52

            if (fiscalWeek == 0L) {
                fiscalWeek = 52
            }

            val mul = weekIndex * 7
            val cal = Calendar.getInstance()
            cal.time = monthDate
            cal.add(Calendar.DATE, mul)
            val weekStart = cal.time
            // A row is clickable only when its start lies in [minWeekStartDate, maxWeekStartDate],
            // both ends inclusive. weekStart is at local midnight, so the equality checks match
            // only bounds that also fall at midnight.
            val isWeekNumberClickEnable = (minWeekStartDate.before(weekStart) || minWeekStartDate == weekStart) && (maxWeekStartDate.after(weekStart) || maxWeekStartDate == weekStart)
            when (weekIndex) {
                0 -> bindWeekRow(findViewById(ViewIds.tvWeekNo1), findViewById(ViewIds.ivWeekNo1), findViewById(ViewIds.pbWeekNo1), isWeekNumberClickEnable, isShowFiscalWeek, fiscalWeek, weekIndex.toLong())
                1 -> bindWeekRow(findViewById(ViewIds.tvWeekNo2), findViewById(ViewIds.ivWeekNo2), findViewById(ViewIds.pbWeekNo2), isWeekNumberClickEnable, isShowFiscalWeek, fiscalWeek, weekIndex.toLong())
                2 -> bindWeekRow(findViewById(ViewIds.tvWeekNo3), findViewById(ViewIds.ivWeekNo3), findViewById(ViewIds.pbWeekNo3), isWeekNumberClickEnable, isShowFiscalWeek, fiscalWeek, weekIndex.toLong())
                3 -> bindWeekRow(findViewById(ViewIds.tvWeekNo4), findViewById(ViewIds.ivWeekNo4), findViewById(ViewIds.pbWeekNo4), isWeekNumberClickEnable, isShowFiscalWeek, fiscalWeek, weekIndex.toLong())
                4 -> bindWeekRow(findViewById(ViewIds.tvWeekNo5), findViewById(ViewIds.ivWeekNo5), findViewById(ViewIds.pbWeekNo5), isWeekNumberClickEnable, isShowFiscalWeek, fiscalWeek, weekIndex.toLong())
                5 -> bindWeekRow(findViewById(ViewIds.tvWeekNo6), findViewById(ViewIds.ivWeekNo6), findViewById(ViewIds.pbWeekNo6), isWeekNumberClickEnable, isShowFiscalWeek, fiscalWeek, weekIndex.toLong())
            }
        }
    }

    /**
     * The later steps override the earlier ones: first the text color, then the fiscal number and
     * its click listener, then either the sign status or the fallback state, each of which
     * replaces the listener again.
     */
    private fun bindWeekRow(tvWeekNumber: TextView, ivWeekSignedStatus: ImageView, pbWeekLoading: ProgressBar, isWeekNumberClickEnable: Boolean, isShowFiscalWeek: Boolean, fiscalWeekNumber: Long, weekIndex: Long) {
        tvWeekNumber.setTextColor(weekNumberTextColor)

        when (isWeekNumberClickEnable) {
            true -> {
                tvWeekNumber.setOnClickListener(WeekNumberClickListener(this, fiscalWeekNumber, weekIndex))
                tvWeekNumber.text = fiscalWeekNumber.toString()
            }
            else -> tvWeekNumber.setOnClickListener(null)
        }

        val daysToAdd = weekIndex * 7
        // Recomputes the row's start date from the first visible day, because the row index, not
        // the date, is passed in; if no day is visible, today is used.
        val startWeekLocalDate = findViewById<RfxCalendarView>(ViewIds.rfxCalendar).findFirstVisibleDay()?.date?.plusDays(daysToAdd) ?: LocalDate.now()
        val startWeekDate = threeTenSDF.parse(startWeekLocalDate.toString())

        val startDate = DateUtils.formatDate(startWeekDate, "yyyyMMdd")

        // When the week has a status, its code replaces the fiscal number as the text. The icon is
        // tinted green for S, red for U and orange for I, and any other code keeps the previous
        // tint. Clicks go to WeekClickListener2 even for rows outside the min/max range, and
        // returning here skips the fallback state below.
        if (weekSignedStatusMap != null && weekSignedStatusMap!!.containsKey(startDate)) {
            pbWeekLoading.visibility = View.GONE
            ivWeekSignedStatus.visibility = View.VISIBLE
            tvWeekNumber.visibility = View.VISIBLE

            tvWeekNumber.text = weekSignedStatusMap!![startDate]?.signed

            when (weekSignedStatusMap!![startDate]?.signed) {
                "S" -> ivWeekSignedStatus.setColorFilter(ContextCompat.getColor(context, R.color.green), android.graphics.PorterDuff.Mode.SRC_IN)
                "U" -> ivWeekSignedStatus.setColorFilter(ContextCompat.getColor(context, R.color.essAuditRed), android.graphics.PorterDuff.Mode.SRC_IN)
                "I" -> ivWeekSignedStatus.setColorFilter(ContextCompat.getColor(context, R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN)
            }

            tvWeekNumber.setOnClickListener(WeekClickListener2(this, weekIndex))

            return
        }

        // With fiscal weeks shown, a week without a status gets a blank cell and a transparent
        // icon. Otherwise a spinner takes the row, and the text and icon turn INVISIBLE so the row
        // keeps its space.
        when (isShowFiscalWeek) {
            true -> {
                tvWeekNumber.text = ""
                ivWeekSignedStatus.setColorFilter(ContextCompat.getColor(context, android.R.color.transparent), android.graphics.PorterDuff.Mode.SRC_IN)

                pbWeekLoading.visibility = View.GONE
                ivWeekSignedStatus.visibility = View.VISIBLE
                tvWeekNumber.visibility = View.VISIBLE
            }
            false -> {
                pbWeekLoading.visibility = View.VISIBLE
                ivWeekSignedStatus.visibility = View.INVISIBLE
                tvWeekNumber.visibility = View.INVISIBLE
            }
        }
        // Both fallback branches end here, so a row without a status entry is not clickable,
        // whatever listener was set above.
        tvWeekNumber.setOnClickListener(null)
    }

    /**
     * weekNumber is the row index, not a fiscal number; for example, row 2 selects the first
     * visible day plus 14 days.
     */
    fun selectWeek(weekNumber: Long) {
        val daysToAdd = weekNumber * 7
        val startWeekDate = findViewById<RfxCalendarView>(ViewIds.rfxCalendar).findFirstVisibleDay()?.date?.plusDays(daysToAdd) ?: LocalDate.now()

        calendarSelectedDate = startWeekDate

        // The listener is called before the redraw, with the new selection already stored.
        onWeekSelectedListener?.let {
            val date = threeTenSDF.parse(calendarSelectedDate.toString())
            it.invoke(date)
        }

        findViewById<RfxCalendarView>(ViewIds.rfxCalendar).notifyCalendarChanged()
    }

    /**
     * Animates the scroll; jumpToDate below moves to the date at once.
     */
    fun scrollToDate(date: Date) {
        val localDate = DateTimeUtils.toLocalDate(java.sql.Date(date.time))
        findViewById<RfxCalendarView>(ViewIds.rfxCalendar)?.smoothScrollToDate(localDate)
    }

    fun jumpToDate(date: Date) {
        val localDate = DateTimeUtils.toLocalDate(java.sql.Date(date.time))
        findViewById<RfxCalendarView>(ViewIds.rfxCalendar)?.scrollToDate(localDate)
    }
}

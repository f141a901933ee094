/*
 * Wraps an RfxCalendarView in a LinearLayout next to a column of week-number cells, and switches
 * between a one-row week strip and a six-row month grid. Each constructor inflates the layout,
 * attaches day and month binders and scroll handlers that all hold this view, sets up the
 * calendar, and then sizes the columns once a width is known. Selection is kept as
 * selectedLocalDate plus the isAllSelected flag, which is true when a whole week is chosen rather
 * than a single day. minWeekStartDate and maxWeekStartDate bound the months the calendar can show
 * and decide which week rows can be clicked, while updateWeekRows paints each row from the first
 * visible day and weekSignedStatusMap. java.util.Date values are turned into threeten LocalDate
 * through java.sql.Date, and turned back by parsing LocalDate's ISO text with the shared
 * yyyy-MM-dd dateFormat.
 */
package com.valmeza.android.rws.ess.timecard

import android.annotation.TargetApi
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.config.CalendarSettings
import app.timecard.ui.DateUtils
import app.timecard.ui.CalendarDayBinder
import app.timecard.ui.CalendarMonthBinder
import app.timecard.ui.CalendarMonthScrollHandler2
import app.timecard.ui.CalendarRefreshRunnable
import app.timecard.ui.CalendarWeekScrollHandler2
import app.timecard.ui.DayClickListener2
import app.timecard.ui.WeekClickListener
import app.timecard.ui.WeekLayoutListener
import app.timecard.ui.WeekLayoutListenerAlt
import app.timecard.ui.WeekSelectClickListener
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardSignStatusData
import com.reflexisinc.reflexisess43.R
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The binder, scroll-handler and listener classes built here all receive this view, so they call
 * back into its internal members such as selectedLocalDate, selectWeek and updateWeekRows.
 */
class ESSTimecardCalendarView : LinearLayout {

    /**
     * The setter passes each change on to the inner calendar, and the null-safe lookup lets it run
     * even when the layout has no calendar view.
     */
    var scrollEnabled = true
        set(value) {
            field = value
            findViewById<RfxCalendarView?>(R.id.rfxCalendar)?.setScrollEnable(value)
        }
    /**
     * True means a whole week is selected and false means a single day. Each change swaps the
     * selection icon and makes the calendar rebind its cells, so the selectedDate getter and the
     * day cells see the new state together.
     */
    var isAllSelected = false
        set(value) {
            field = value
            if (value) {
                findViewById<ImageView?>(R.id.ivSelectedDate)?.setImageDrawable(allSelectedDrawable)
            } else {
                findViewById<ImageView?>(R.id.ivSelectedDate)?.setImageDrawable(allDeselectedDrawable)
            }
            findViewById<RfxCalendarView>(R.id.rfxCalendar).notifyCalendarChanged()
        }

    /**
     * Same as assigning isAllSelected, so it also swaps the icon and refreshes the calendar.
     */
    fun setIsAllSelected(value: Boolean) {
        isAllSelected = value
    }

    /**
     * Optional hooks for callers. They stay null until set, so anything that invokes them has to
     * tolerate a missing listener.
     */
    var calendarMonthScrollListener: ((Date?, Date?, Date?, Boolean?) -> Unit)? = null
    var calendarWeekScrollListener: ((Date?, Date?, Date?) -> Unit)? = null
    var onDateSelected: ((Date?) -> Unit)? = null
    var onWeekSelectedListener: ((Date?) -> Unit)? = null

    /**
     * Keys are week start dates written as yyyyMMdd, matching the lookup in bindWeekCell. A null
     * map, or a week with no key, leaves that row with no status.
     */
    var weekSignedStatusMap: Map<String?, ESSTimecardSignStatusData?>? = null

    /**
     * Starts as today. Day taps, setSelectedDate and selectWeek change it, and updateCalendar and
     * setWeekMode scroll to it.
     */
    internal var selectedLocalDate: LocalDate = LocalDate.now()

    /**
     * Week number shown for the row that starts on minWeekStartDate. Later rows count up from it
     * and wrap after 52.
     */
    var firstFiscalWeekNumber = 1

    /**
     * Maps the java.util.Calendar numbering, where 1 is Sunday and 7 is Saturday, onto DayOfWeek.
     * Any other number falls back to Sunday, for example 0 or 8 gives SUNDAY.
     */
    private fun getFirsDayOFWeekForMonthCalendar(): DayOfWeek {
        val firstDayOfWeek = firstDayNumberForWeek
        return when (firstDayOfWeek) {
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

    /**
     * The earliest week that can be selected. Setting it also moves startMonth to this date's
     * month, which sets up the calendar again and scrolls it.
     */
    var minWeekStartDate = Date()
        set(value) {
            field = value
            startMonth = YearMonth.from(DateTimeUtils.toLocalDate(java.sql.Date(field.time)))
        }

    /**
     * The latest week that can be selected. Setting it also moves endMonth, which sets up the
     * calendar again in the same way.
     */
    var maxWeekStartDate = Date()
        set(value) {
            field = value
            endMonth = YearMonth.from(DateTimeUtils.toLocalDate(java.sql.Date(field.time)))
        }

    /**
     * Both bounds start five years either side of today until the min and max week dates are
     * assigned. Every assignment calls updateCalendar, so setting both bounds sets up the calendar
     * twice.
     */
    private var startMonth = YearMonth.from(LocalDate.now().minusYears(5))
        set(value) {
            field = value
            updateCalendar()
        }
    private var endMonth = YearMonth.from(LocalDate.now().plusYears(5))
        set(value) {
            field = value
            updateCalendar()
        }

    /**
     * Rebuilds the calendar's month range, with the first column taken from getDaysOfWeek, and
     * then jumps to the current selection without animation.
     */
    fun updateCalendar() {
        findViewById<RfxCalendarView>(R.id.rfxCalendar)
                .setup(startMonth, endMonth, getDaysOfWeek().first())
        findViewById<RfxCalendarView>(R.id.rfxCalendar).scrollToDate(selectedLocalDate)
    }

    /**
     * getDaysOfWeek reads this value on each call, so the calendar's first column follows a change
     * only at the next updateCalendar.
     */
    var firstDayNumberForWeek = CalendarSettings.firstDayOfWeek()
        set(value) {
            field = value
            getFirsDayOFWeekForMonthCalendar()
        }

    /**
     * Returns null while a whole week is selected. Otherwise LocalDate.toString gives yyyy-MM-dd,
     * which dateFormat parses back into a Date at local midnight.
     */
    val selectedDate: Date?
        get() {
            return if (isAllSelected) null else dateFormat.parse(selectedLocalDate.toString())
        }

    /**
     * Converting through java.sql.Date keeps the local calendar date of the given time. Clearing
     * isAllSelected switches back to single-day mode and refreshes the cells, but nothing is
     * scrolled.
     */
    fun setSelectedDate(date: Date) {
        this.selectedLocalDate = DateTimeUtils.toLocalDate(java.sql.Date(date.time))  // Determine the LocalDate based on the date in ms

        this.isAllSelected = false
    }

    /**
     * Week mode shows one row and the All button column, while month mode shows six rows and the
     * week-number column. Both heights are the day height times the row count, plus the header
     * height taken from tvAll.
     */
    fun setWeekMode(isWeeklyArrangement: Boolean) {
        // Resize both the calendar and the week button column

        val tvAll = findViewById<TextView>(R.id.tvAll)
        // This reads 0 until tvAll has been laid out, and in that case the header space is left
        // out of the heights.
        val measureTVHeight = tvAll.height

        val rfxCalendarViewParams = findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams
        if (isWeeklyArrangement) {
            // For example, a day height of 120 and a header of 40 give 160 px for the one-row
            // strip.
            rfxCalendarViewParams.height = findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight + measureTVHeight
            findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams = rfxCalendarViewParams
            val llWakNo = findViewById<LinearLayout>(R.id.llAll)
            val weekKButtonParams = llWakNo.layoutParams
            weekKButtonParams.height = findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight + measureTVHeight
            weekKButtonParams.width = findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight
            findViewById<LinearLayout>(R.id.llAll).layoutParams = weekKButtonParams
            findViewById<RfxCalendarView?>(R.id.rfxCalendar)?.maxRowCount = 1
            findViewById<RfxCalendarView?>(R.id.rfxCalendar)?.hasBoundaries = false
            findViewById<LinearLayout?>(R.id.llAll)?.setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.llWeekNo).setVisibility(View.GONE)

        } else {
            // With the same numbers, six rows give 120 * 6 + 40 = 760 px.
            rfxCalendarViewParams.height = findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight * 6 + measureTVHeight
            findViewById<RfxCalendarView>(R.id.rfxCalendar).layoutParams = rfxCalendarViewParams
            val llWakNo = findViewById<LinearLayout>(R.id.llWeekNo)
            val weekKButtonParams = llWakNo.layoutParams
            weekKButtonParams.height = findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight * 6 + measureTVHeight
            weekKButtonParams.width = findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight
            findViewById<LinearLayout>(R.id.llAll).layoutParams = weekKButtonParams

            findViewById<RfxCalendarView?>(R.id.rfxCalendar)?.maxRowCount = 6
            findViewById<RfxCalendarView?>(R.id.rfxCalendar)?.hasBoundaries = true
            findViewById<LinearLayout?>(R.id.llAll)?.setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.llWeekNo).setVisibility(View.VISIBLE)
        }

        // Reassigning the current value applies the selection icon again and asks the calendar to
        // rebind after its row count changed.
        setIsAllSelected(isAllSelected)

        findViewById<RfxCalendarView?>(R.id.rfxCalendar)?.scrollToDate(selectedLocalDate)
        // CalendarRefreshRunnable runs 200 ms later, after the layout changes above have had time
        // to take effect.
        postDelayed(CalendarRefreshRunnable(this), 200)
    }

    var selectedDateDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.rounded_corner_blue_bg)
    var allSelectedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.rounded_corner_blue_bg)
    var allDeselectedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.rounded_corner_grey_bg_stroked)
    var allWeekText: String = resources.getString(R.string.R_1000000002120)
    var weekNumberNAText: String = "NA"
    @ColorInt var weekNumberTextColor = ContextCompat.getColor(context, R.color.black)


    /**
     * Property initializers such as allWeekText run before this body, so the All label already has
     * its text when the layout is inflated.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.timecard_calendar_view, this, true)
        (findViewById<View>(R.id.tvAll) as TextView).text = allWeekText
        findViewById<View>(R.id.flDayFrame).setOnClickListener(WeekSelectClickListener(this))

        findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight = resources.getDimensionPixelOffset(R.dimen.calendarDayHeight)

        var dayBinder: CalendarDayBinder = CalendarDayBinder(this@ESSTimecardCalendarView)
        findViewById<RfxCalendarView>(R.id.rfxCalendar).dayBinder = dayBinder
        findViewById<RfxCalendarView>(R.id.rfxCalendar).monthHeaderBinder = CalendarMonthBinder(this@ESSTimecardCalendarView)

        // This runs before the scroll handlers are attached, so the first setup and scroll here
        // happen with no handler set.
        updateCalendar()
        findViewById<RfxCalendarView>(R.id.rfxCalendar).rfxMonthScrollListener = CalendarMonthScrollHandler2(this@ESSTimecardCalendarView)
        findViewById<RfxCalendarView>(R.id.rfxCalendar).rfxWeekScrollListener = CalendarWeekScrollHandler2(this@ESSTimecardCalendarView)

        // Size the calendar and the week columns once the view has its width
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(WeekLayoutListener(this@ESSTimecardCalendarView))
        } else {
            // Eight equal columns hold seven day columns and one week column. For example, a width
            // of 800 gives a dayWidth of 100, a calendar 700 wide and side columns 100 wide.
            var dayWidth = width / 8
            findViewById<RfxCalendarView>(R.id.rfxCalendar).dayWidth = dayWidth

            val rfxCalendarViewParams: ViewGroup.LayoutParams = findViewById<ViewGroup>(R.id.rfxCalendar).layoutParams
            val llWakNo = findViewById<LinearLayout>(R.id.llAll)
            val weekKButtonParams = llWakNo.layoutParams

            val llWakNoWeek = findViewById<LinearLayout>(R.id.llWeekNo)
            val weekKParams = llWakNoWeek.layoutParams

            rfxCalendarViewParams.width = dayWidth * 7
            weekKButtonParams.width = dayWidth
            // The All column is one day tall plus the header, and the week-number column below is
            // six days plus the header.
            weekKButtonParams.height = findViewById<TextView>(R.id.tvAll).height + resources.getDimensionPixelOffset(R.dimen.calendarDayHeight)
            weekKParams.width = dayWidth
            weekKParams.height = findViewById<TextView>(R.id.tvAll).height + resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6
            findViewById<ViewGroup>(R.id.rfxCalendar).layoutParams = rfxCalendarViewParams
            findViewById<LinearLayout>(R.id.llAll).layoutParams = weekKButtonParams
            findViewById<LinearLayout>(R.id.llWeekNo).layoutParams = weekKParams
        }
    }

    /**
     * Does the same as the first constructor, passing defStyleRes on to the superclass. When
     * layout is still pending it defers the sizing to WeekLayoutListenerAlt instead of
     * WeekLayoutListener.
     */
    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.timecard_calendar_view, this, true)
        (findViewById<View>(R.id.tvAll) as TextView).text = allWeekText
        findViewById<View>(R.id.flDayFrame).setOnClickListener(WeekSelectClickListener(this@ESSTimecardCalendarView))

        findViewById<RfxCalendarView>(R.id.rfxCalendar).dayHeight = resources.getDimensionPixelOffset(R.dimen.calendarDayHeight)
        findViewById<RfxCalendarView>(R.id.rfxCalendar).dayBinder = CalendarDayBinder(this@ESSTimecardCalendarView)
        findViewById<RfxCalendarView>(R.id.rfxCalendar).monthHeaderBinder = CalendarMonthBinder(this@ESSTimecardCalendarView)

        updateCalendar()
        findViewById<RfxCalendarView>(R.id.rfxCalendar).rfxMonthScrollListener = CalendarMonthScrollHandler2(this@ESSTimecardCalendarView)
        findViewById<RfxCalendarView>(R.id.rfxCalendar).rfxWeekScrollListener = CalendarWeekScrollHandler2(this@ESSTimecardCalendarView)
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(WeekLayoutListenerAlt(this@ESSTimecardCalendarView))
        } else {
            var dayWidth = width / 8
            findViewById<RfxCalendarView>(R.id.rfxCalendar).dayWidth = dayWidth

            val rfxCalendarViewParams: ViewGroup.LayoutParams = findViewById<ViewGroup>(R.id.rfxCalendar).layoutParams
            val llWakNo = findViewById<LinearLayout>(R.id.llAll)
            val weekKButtonParams = llWakNo.layoutParams

            val llWakNoWeek = findViewById<LinearLayout>(R.id.llWeekNo)
            val weekKParams = llWakNoWeek.layoutParams

            rfxCalendarViewParams.width = dayWidth * 7
            weekKButtonParams.width = dayWidth
            weekKButtonParams.height = findViewById<TextView>(R.id.tvAll).height + resources.getDimensionPixelOffset(R.dimen.calendarDayHeight)
            weekKParams.width = dayWidth
            weekKParams.height = findViewById<TextView>(R.id.tvAll).height + resources.getDimensionPixelOffset(R.dimen.calendarDayHeight) * 6
            findViewById<ViewGroup>(R.id.rfxCalendar).layoutParams = rfxCalendarViewParams
            findViewById<LinearLayout>(R.id.llAll).layoutParams = weekKButtonParams
            findViewById<LinearLayout>(R.id.llWeekNo).layoutParams = weekKParams
        }
    }

    companion object {
        private val TAG: String = String.format(Locale.US, "$%s$", ESSTimecardCalendarView::class.java.simpleName)

        /**
         * The pattern matches the text LocalDate.toString produces, so every conversion from
         * LocalDate to Date in this class goes through this one shared instance.
         */
        var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            private set
    }

    /**
     * DayOfWeek.values() runs from Monday to Sunday, and the array is rotated so that it starts at
     * the configured day. For Sunday, whose ordinal is 6, the result is SUNDAY followed by MONDAY
     * through SATURDAY.
     */
    internal fun getDaysOfWeek(): Array<DayOfWeek> {
        val daysOfWeek : Array<DayOfWeek> = DayOfWeek.values()
        val firstDayOfWeek = getFirsDayOFWeekForMonthCalendar()
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            val firstIndex = firstDayOfWeek.ordinal
            return daysOfWeek.sliceArray(firstIndex..daysOfWeek.lastIndex) +
                    daysOfWeek.sliceArray(0 until firstIndex)
        }
        return daysOfWeek
    }

    /**
     * Labels the six visible week rows, starting from the calendar's first visible day. This
     * expects a visible day to exist, because a null date turns into the text "null", which
     * dateFormat cannot parse.
     */
    public fun updateWeekRows(showAlways: Boolean) {
        val currentWeekStartDay: String = findViewById<RfxCalendarView>(R.id.rfxCalendar).findFirstVisibleDay()?.date.toString()
        val startDate: Date = dateFormat.parse(currentWeekStartDay)

        // Whole weeks since the first fiscal week. For example, 98 from daysBetween gives 14, so
        // with firstFiscalWeekNumber 1 the top row becomes week 15.
        val daysSinceFirstWeek: Long = DateUtils.daysBetween(minWeekStartDate, startDate) / 7
        var firstWeek: Long = firstFiscalWeekNumber + daysSinceFirstWeek
        for (i in 0..5) {
            // Week numbers run from 1 to 52
            var weeknum: Long = (firstWeek + i) % 52
            // A remainder of 0 stands for week 52. With firstWeek 50, row 2 gives 52 % 52 = 0,
            // which is shown as 52, and row 3 gives 1.
            if (weeknum == 0L) {
                weeknum = 52L
            }
            var currentDate = startDate
            val days = i * 7
            val c = Calendar.getInstance()
            c.time = currentDate
            c.add(Calendar.DATE, days)
            currentDate = c.time
            // The row's start date is in range when it falls between minWeekStartDate and
            // maxWeekStartDate, with both ends included. Rows outside that range get no week click
            // listener.
            val isInRange: Boolean = (minWeekStartDate.before(currentDate) || minWeekStartDate == currentDate) && (maxWeekStartDate.after(currentDate) || maxWeekStartDate == currentDate)
            when (i) {
                0 -> {
                    bindWeekCell(findViewById(R.id.tvWeekNo1),findViewById(R.id.ivWeekNo1),findViewById(R.id.pbWeekNo1), isInRange,  showAlways, weeknum, i.toLong())
                }
                1 -> {
                    bindWeekCell(findViewById(R.id.tvWeekNo2),findViewById(R.id.ivWeekNo2),findViewById(R.id.pbWeekNo2), isInRange,  showAlways, weeknum, i.toLong())
                }
                2 -> {
                    bindWeekCell(findViewById(R.id.tvWeekNo3),findViewById(R.id.ivWeekNo3),findViewById(R.id.pbWeekNo3), isInRange,  showAlways, weeknum, i.toLong())
                }
                3 -> {
                    bindWeekCell(findViewById(R.id.tvWeekNo4),findViewById(R.id.ivWeekNo4),findViewById(R.id.pbWeekNo4), isInRange,  showAlways, weeknum, i.toLong())
                }
                4 -> {
                    bindWeekCell(findViewById(R.id.tvWeekNo5),findViewById(R.id.ivWeekNo5),findViewById(R.id.pbWeekNo5), isInRange,  showAlways, weeknum, i.toLong())
                }
                5 -> {
                    bindWeekCell(findViewById(R.id.tvWeekNo6),findViewById(R.id.ivWeekNo6),findViewById(R.id.pbWeekNo6), isInRange,  showAlways, weeknum, i.toLong())
                }
            }
        }
    }
    /**
     * Scrolls with animation, while highlightDate below jumps straight to the date.
     */
    public fun scrollToDate(weekStartDate: Date) {
        val localeDate = DateTimeUtils.toLocalDate(java.sql.Date(weekStartDate.time))
        this.findViewById<RfxCalendarView?>(R.id.rfxCalendar)?.smoothScrollToDate(localeDate)
    }
    /**
     * dateNumber is the row index from 0 to 5, so each cell's week starts dateNumber * 7 days
     * after the first visible day. If no day is visible, today is used instead.
     */
    private fun bindWeekCell(tvWeek : TextView, ivWeek: ImageView, pbWeek: ProgressBar, isInRange: Boolean, showAlways: Boolean, weekNumber: Long, dateNumber: Long) {
        tvWeek.setTextColor(weekNumberTextColor)
        if (isInRange) {
            tvWeek.setOnClickListener(WeekClickListener(this@ESSTimecardCalendarView,  weekNumber, dateNumber))
            tvWeek.text = java.lang.String.valueOf(weekNumber)
        } else {
            tvWeek.setOnClickListener( null)
        }
        val offsetInDays: Long = dateNumber * 7
        val firstVisibleDate: LocalDate? = findViewById<RfxCalendarView>(R.id.rfxCalendar).findFirstVisibleDay()?.date
        val weekStartDate = firstVisibleDate?.plusDays(offsetInDays) ?: LocalDate.now()
        val weekStartDateStr = DateUtils.formatDate(dateFormat.parse(weekStartDate.toString()), "yyyyMMdd")
        // A week with a status hides the spinner and shows the status letter. The icon is tinted
        // green for "S", red for "U" and orange for "I", and any other value leaves the tint
        // unchanged.
        if (weekSignedStatusMap != null && weekSignedStatusMap!!.containsKey(weekStartDateStr)) {
            pbWeek.setVisibility(View.GONE)
            ivWeek.setVisibility(View.VISIBLE)
            tvWeek.setVisibility(View.VISIBLE)
            tvWeek.text = weekSignedStatusMap!![weekStartDateStr]?.signed
            when (weekSignedStatusMap!![weekStartDateStr]?.signed) {
                "S" -> ivWeek.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), android.graphics.PorterDuff.Mode.SRC_IN)
                "U" -> ivWeek.setColorFilter(ContextCompat.getColor(getContext(), R.color.essAuditRed), android.graphics.PorterDuff.Mode.SRC_IN)
                "I" -> ivWeek.setColorFilter(ContextCompat.getColor(getContext(), R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN)
            }


            // This replaces the WeekClickListener set above, and the early return skips the
            // clearing of the click listener at the end.
            tvWeek.setOnClickListener(DayClickListener2(this@ESSTimecardCalendarView, dateNumber))
            return
        } else if (showAlways) {
            // With showAlways set, a week that has no status shows an empty cell with a
            // transparent icon instead of a spinner.
            tvWeek.text = ""
            ivWeek.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.transparent), android.graphics.PorterDuff.Mode.SRC_IN)
            pbWeek.setVisibility(View.GONE)
            ivWeek.setVisibility(View.VISIBLE)
            tvWeek.setVisibility(View.VISIBLE)
        } else {
        // Without showAlways, a spinner is shown until a status for this week arrives in
        // weekSignedStatusMap.
        pbWeek.setVisibility(View.VISIBLE)
        ivWeek.setVisibility(View.INVISIBLE)
        tvWeek.setVisibility(View.INVISIBLE)
        }
        // Rows without a status end up with no click listener, even when the in-range branch above
        // set one.
        tvWeek.setOnClickListener(null)
    }

    /**
     * Selects the whole week of the given row. Setting isAllSelected afterwards swaps the icon and
     * refreshes the cells, and the listener receives the week's start date at local midnight.
     */
    internal fun selectWeek(dateNumber: Long) {
        val offsetInDays = dateNumber * 7
        val firstVisibleDate: LocalDate? = findViewById<RfxCalendarView>(R.id.rfxCalendar).findFirstVisibleDay()?.date
        this.selectedLocalDate = firstVisibleDate?.plusDays(offsetInDays) ?: LocalDate.now()
        isAllSelected = true
        if (onWeekSelectedListener != null) {
            val date = dateFormat.parse(selectedLocalDate.toString())
            onWeekSelectedListener!!.invoke(date)
        }
    }

    /**
     * Jumps to the given date without animation and does not change the selection.
     */
    public fun highlightDate(dateToAlign: Date){
        val date = DateTimeUtils.toLocalDate(java.sql.Date(dateToAlign.time))
        findViewById<RfxCalendarView?>(R.id.rfxCalendar)?.scrollToDate(date)
    }
}

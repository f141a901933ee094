// Stand-in for com.kizitonwose.calendarview.CalendarView (kizitonwose CalendarView, threetenbp
// line), which no registry reachable here serves. Written from the app's callers (RfxCalendarView
// and the calendar screens): a RecyclerView that lays out months (or parts of months, or weeks)
// from a start to an end month, binds every day cell through the DayBinder and every month header
// through the MonthHeaderFooterBinder, scrolls to months and dates, reports the visible month and
// days, and tells the monthScrollListener when the shown month changes.
//
// Layout attributes (declared in stubs/res/values/calendarview_attrs.xml): cv_dayViewResource,
// cv_monthHeaderResource, cv_orientation (horizontal|vertical, default horizontal), cv_scrollMode
// (continuous|paged, default paged), cv_maxRowCount (1..6, default 6), cv_hasBoundaries (default
// true). Each has a property of the same name without the prefix.
package com.kizitonwose.calendarview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.TemporalAdjusters

/**
 * Unlike the library's CalendarView, this one has no month footer or monthFooterBinder, no
 * inDateStyle or outDateStyle, no month margins and no notifyDateChanged, notifyDayChanged or
 * notifyMonthChanged; notifyCalendarChanged is the only way to rebind, and it rebinds every item.
 */
open class CalendarView : RecyclerView {

    /** Fills each day cell; set it before or after setup. */
    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    /** Fills the header of each month item, when monthHeaderResource is set. */
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    /** Called with the first visible month item each time it changes after a scroll. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    /** Layout of one day cell (required before the calendar shows anything). */
    var dayViewResource: Int = 0
        set(value) {
            field = value
            rebuild()
        }

    /** Layout of the header above each month item; 0 for none. */
    var monthHeaderResource: Int = 0
        set(value) {
            field = value
            rebuild()
        }

    /** RecyclerView.HORIZONTAL or RecyclerView.VERTICAL. */
    var orientation: Int = HORIZONTAL
        set(value) {
            field = value
            calendarLayoutManager.orientation = value
            rebuild()
        }

    var scrollMode: ScrollMode = ScrollMode.PAGED
        set(value) {
            field = value
            applyScrollMode()
        }

    /**
     * Weeks shown in one item, 1 to 6. Below 6 a month is split into several items; 1 makes a
     * strip of weeks.
     */
    var maxRowCount: Int = 6
        set(value) {
            require(value in 1..6) { "maxRowCount must be between 1 and 6, not $value" }
            field = value
            rebuild()
        }

    /**
     * With boundaries each month is laid out on its own (its first and last weeks padded with days
     * of the neighbouring months); without, the weeks run on from the start month to the end month.
     */
    var hasBoundaries: Boolean = true
        set(value) {
            field = value
            rebuild()
        }

    /** Width of a day cell in pixels; 0 shares the item's width between the seven days. */
    var dayWidth: Int = 0
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    /** Height of a day cell in pixels; 0 lets the day layout decide. */
    var dayHeight: Int = 0
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var months: List<CalendarMonth> = emptyList()

    /** Position asked for by the last scroll call, used while nothing is laid out yet. */
    private var requestedPosition = 0
    private var notifiedPosition = NO_POSITION

    private val calendarLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    private val calendarAdapter = CalendarAdapter()
    private val snapHelper = PagerSnapHelper()
    private var snapAttached = false

    constructor(context: Context) : super(context) {
        initCalendar(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initCalendar(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initCalendar(attrs, defStyleAttr)
    }

    private fun initCalendar(attrs: AttributeSet?, defStyleAttr: Int) {
        layoutManager = calendarLayoutManager
        adapter = calendarAdapter
        readAttributes(attrs, defStyleAttr)
        applyScrollMode()
        addOnScrollListener(MonthChangeWatcher())
    }

    /** Shows the months from startMonth to endMonth, weeks starting on firstDayOfWeek. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        require(!endMonth.isBefore(startMonth)) { "endMonth $endMonth is before startMonth $startMonth" }
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        requestedPosition = 0
        rebuild()
    }

    /** Binds every shown day and header again, e.g. after the selection changed. */
    fun notifyCalendarChanged() {
        calendarAdapter.notifyDataSetChanged()
    }

    fun scrollToMonth(month: YearMonth) = scrollToPosition(indexOfMonth(month), false)

    fun smoothScrollToMonth(month: YearMonth) = scrollToPosition(indexOfMonth(month), true)

    /**
     * The library's scrollToDate also takes a DayOwner, THIS_MONTH by default; none can be passed
     * here, and indexOfDate tries the item where the date is in its own month before any item that
     * shows it as padding.
     */
    fun scrollToDate(date: LocalDate) = scrollToPosition(indexOfDate(date), false)

    fun smoothScrollToDate(date: LocalDate) = scrollToPosition(indexOfDate(date), true)

    fun findFirstVisibleMonth(): CalendarMonth? = months.getOrNull(visiblePosition(first = true))

    fun findLastVisibleMonth(): CalendarMonth? = months.getOrNull(visiblePosition(first = false))

    /** The first cell of the first visible item (it may belong to the previous month). */
    fun findFirstVisibleDay(): CalendarDay? = findFirstVisibleMonth()?.weekDays?.firstOrNull()?.firstOrNull()

    /** The last cell of the last visible item (it may belong to the next month). */
    fun findLastVisibleDay(): CalendarDay? = findLastVisibleMonth()?.weekDays?.lastOrNull()?.lastOrNull()

    private fun scrollToPosition(position: Int, smooth: Boolean) {
        if (position < 0) return
        requestedPosition = position
        if (smooth) {
            smoothScrollToPosition(position)
        } else {
            calendarLayoutManager.scrollToPositionWithOffset(position, 0)
            post { notifyMonthScroll() }
        }
    }

    private fun visiblePosition(first: Boolean): Int {
        if (months.isEmpty()) return NO_POSITION
        if (calendarLayoutManager.childCount > 0) {
            val position = if (first) calendarLayoutManager.findFirstVisibleItemPosition()
            else calendarLayoutManager.findLastVisibleItemPosition()
            if (position != NO_POSITION) return position
        }
        return requestedPosition.coerceIn(0, months.size - 1)
    }

    private fun indexOfMonth(month: YearMonth): Int = months.indexOfFirst { it.yearMonth == month }

    private fun indexOfDate(date: LocalDate): Int {
        val inOwnMonth = months.indexOfFirst { item ->
            item.weekDays.any { week -> week.any { it.date == date && it.owner == DayOwner.THIS_MONTH } }
        }
        if (inOwnMonth >= 0) return inOwnMonth
        return months.indexOfFirst { item -> item.weekDays.any { week -> week.any { it.date == date } } }
    }

    private fun notifyMonthScroll() {
        val position = visiblePosition(first = true)
        if (position == NO_POSITION || position == notifiedPosition) return
        notifiedPosition = position
        monthScrollListener?.invoke(months[position])
    }

    /** Lays the items out again from the current settings, keeping the first shown day in view. */
    private fun rebuild() {
        val start = startMonth ?: return
        val end = endMonth ?: return
        val keep = if (months.isEmpty()) null else findFirstVisibleDay()?.date
        months = if (hasBoundaries) monthsWithBoundaries(start, end) else continuousWeeks(start, end)
        notifiedPosition = NO_POSITION
        calendarAdapter.notifyDataSetChanged()
        val position = keep?.let { indexOfDate(it) } ?: -1
        if (position >= 0) {
            scrollToPosition(position, false)
        } else {
            requestedPosition = requestedPosition.coerceIn(0, months.size - 1)
            calendarLayoutManager.scrollToPositionWithOffset(requestedPosition, 0)
            post { notifyMonthScroll() }
        }
    }

    private fun monthsWithBoundaries(start: YearMonth, end: YearMonth): List<CalendarMonth> {
        val result = ArrayList<CalendarMonth>()
        var month = start
        while (!month.isAfter(end)) {
            val first = month.atDay(1).with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
            val last = month.atEndOfMonth()
            val weeks = ArrayList<List<CalendarDay>>()
            var day = first
            // A full six-week grid when whole months are shown, so every month has the same height;
            // only the weeks the month touches when it is split into parts.
            while (if (maxRowCount == 6) weeks.size < 6 else !day.isAfter(last)) {
                weeks.add((0L until 7L).map { offset ->
                    val date = day.plusDays(offset)
                    val owner = when {
                        date.isBefore(month.atDay(1)) -> DayOwner.PREVIOUS_MONTH
                        date.isAfter(last) -> DayOwner.NEXT_MONTH
                        else -> DayOwner.THIS_MONTH
                    }
                    CalendarDay(date, owner)
                })
                day = day.plusWeeks(1)
            }
            val parts = weeks.chunked(maxRowCount)
            parts.forEachIndexed { index, part -> result.add(CalendarMonth(month, part, index, parts.size)) }
            month = month.plusMonths(1)
        }
        return result
    }

    private fun continuousWeeks(start: YearMonth, end: YearMonth): List<CalendarMonth> {
        val rangeStart = start.atDay(1)
        val rangeEnd = end.atEndOfMonth()
        val weeks = ArrayList<List<CalendarDay>>()
        var day = rangeStart.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        while (!day.isAfter(rangeEnd)) {
            weeks.add((0L until 7L).map { offset ->
                val date = day.plusDays(offset)
                val owner = when {
                    date.isBefore(rangeStart) -> DayOwner.PREVIOUS_MONTH
                    date.isAfter(rangeEnd) -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(date, owner)
            })
            day = day.plusWeeks(1)
        }
        // Each item belongs to the month of its first day inside the range.
        val parts = weeks.chunked(maxRowCount).map { part ->
            val inRange = part.flatten().firstOrNull { it.owner == DayOwner.THIS_MONTH } ?: part.first().first()
            YearMonth.of(inRange.date.year, inRange.date.month) to part
        }
        val perMonth = parts.groupingBy { it.first }.eachCount()
        val seen = HashMap<YearMonth, Int>()
        return parts.map { (month, part) ->
            val index = seen[month] ?: 0
            seen[month] = index + 1
            CalendarMonth(month, part, index, perMonth.getValue(month))
        }
    }

    private fun applyScrollMode() {
        val paged = scrollMode == ScrollMode.PAGED
        if (paged && !snapAttached) {
            snapHelper.attachToRecyclerView(this)
            snapAttached = true
        } else if (!paged && snapAttached) {
            snapHelper.attachToRecyclerView(null)
            snapAttached = false
        }
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs == null) return
        fun <T> read(name: String, get: (TypedArray) -> T): T? {
            val id = resources.getIdentifier(name, "attr", context.packageName)
            if (id == 0) return null
            val array = context.obtainStyledAttributes(attrs, intArrayOf(id), defStyleAttr, 0)
            try {
                return if (array.hasValue(0)) get(array) else null
            } finally {
                array.recycle()
            }
        }
        read("cv_dayViewResource") { it.getResourceId(0, 0) }?.let { dayViewResource = it }
        read("cv_monthHeaderResource") { it.getResourceId(0, 0) }?.let { monthHeaderResource = it }
        read("cv_orientation") { it.getInt(0, HORIZONTAL) }?.let { orientation = it }
        read("cv_scrollMode") { it.getInt(0, ScrollMode.PAGED.ordinal) }?.let { scrollMode = ScrollMode.values()[it] }
        read("cv_maxRowCount") { it.getInt(0, 6) }?.let { maxRowCount = it }
        read("cv_hasBoundaries") { it.getBoolean(0, true) }?.let { hasBoundaries = it }
    }

    private inner class MonthChangeWatcher : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == SCROLL_STATE_IDLE) {
                requestedPosition = visiblePosition(first = true).coerceAtLeast(0)
                notifyMonthScroll()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (scrollMode == ScrollMode.CONTINUOUS && scrollState == SCROLL_STATE_IDLE) notifyMonthScroll()
        }
    }

    /** A day cell: its view and the holder the day binder made for it. */
    private class DayCell(val view: View) {
        var container: ViewContainer? = null
        var madeBy: DayBinder<*>? = null
    }

    private class MonthHolder(
        val root: LinearLayout,
        val header: View?,
        val weeks: List<LinearLayout>,
        val days: List<List<DayCell>>
    ) : ViewHolder(root) {
        var headerContainer: ViewContainer? = null
        var headerMadeBy: MonthHeaderFooterBinder<*>? = null
    }

    private inner class CalendarAdapter : Adapter<MonthHolder>() {

        override fun getItemCount(): Int = months.size

        /** Items are made with as many week rows as maxRowCount, so that count is the view type. */
        override fun getItemViewType(position: Int): Int = maxRowCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            check(dayViewResource != 0) { "CalendarView: set cv_dayViewResource (dayViewResource) before setup" }
            val inflater = LayoutInflater.from(context)
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val header = if (monthHeaderResource != 0) inflater.inflate(monthHeaderResource, root, false) else null
            header?.let { root.addView(it) }
            val weeks = ArrayList<LinearLayout>()
            val days = ArrayList<List<DayCell>>()
            repeat(viewType) {
                val week = LinearLayout(context)
                week.orientation = LinearLayout.HORIZONTAL
                val cells = (0 until 7).map { DayCell(inflater.inflate(dayViewResource, week, false)) }
                cells.forEach { week.addView(it.view) }
                root.addView(week, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                weeks.add(week)
                days.add(cells)
            }
            return MonthHolder(root, header, weeks, days)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val horizontal = orientation == HORIZONTAL
            val itemWidth = if (horizontal && dayWidth > 0) dayWidth * 7 else ViewGroup.LayoutParams.MATCH_PARENT
            holder.root.layoutParams = LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (holder.header != null && headerBinder != null) {
                if (holder.headerMadeBy !== headerBinder) {
                    holder.headerContainer = headerBinder.create(holder.header)
                    holder.headerMadeBy = headerBinder
                }
                headerBinder.bind(holder.headerContainer!!, month)
            }

            val binder = dayBinder as DayBinder<ViewContainer>?
            holder.weeks.forEachIndexed { row, week ->
                val weekDays = month.weekDays.getOrNull(row)
                if (weekDays == null) {
                    week.visibility = View.GONE
                    return@forEachIndexed
                }
                week.visibility = View.VISIBLE
                holder.days[row].forEachIndexed { column, cell ->
                    cell.view.layoutParams = if (dayWidth > 0) {
                        LinearLayout.LayoutParams(dayWidth, if (dayHeight > 0) dayHeight else ViewGroup.LayoutParams.WRAP_CONTENT)
                    } else {
                        LinearLayout.LayoutParams(0, if (dayHeight > 0) dayHeight else ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    }
                    if (binder != null) {
                        if (cell.madeBy !== binder) {
                            cell.container = binder.create(cell.view)
                            cell.madeBy = binder
                        }
                        binder.bind(cell.container!!, weekDays[column])
                    }
                }
            }
        }
    }
}

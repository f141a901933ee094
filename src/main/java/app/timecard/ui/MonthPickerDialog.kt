/*
 * Dialog with a month calendar and a month-year picker for choosing a date. onCreate wires the
 * calendar view, the arrows, the title, OK, Cancel and two RecyclerViews. Their handlers feed back
 * through updateDisplayedDate, which rewrites the title and rebinds both lists. displayedDate is
 * therefore the shared state every month and year cell reads when it binds. The dialog is also its
 * own ServiceCallHandler, so the sign status calls it forwards report their progress to it.
 */
package app.timecard.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardSignStatusData
import ess.commons.callback.ServiceCallHandler
import retrofit2.Call
import unnamed.MonthPickerClickListener
import unnamed.TimeCardCalendarClickListener
import java.util.Calendar
import java.util.Date

/**
 * A month calendar to pick a date (or, with the week column, a week) from. The title shows the
 * month displayed; tapping it swaps the calendar for a grid of months and a list of years. OK
 * hands selectedDate to onDateSelected; with showWeekColumn each displayed month's week sign
 * statuses of personId are loaded into the week column.
 */
class MonthPickerDialog(
    context: Context,
    @JvmField val showWeekColumn: Boolean,
    @JvmField val personId: String,
    date: Date,
    @JvmField var onDateSelected: ((Date) -> Unit)?
) : Dialog(context), ServiceCallHandler {

    /**
     * The date the calendar marks as chosen; it starts as the constructor's date.
     */
    @JvmField
    var selectedDate: Date = date

    /**
     * Cells compare only its year and month, so any day inside a month gives the same marks.
     */
    @JvmField
    var displayedDate: Date = date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.month_picker_dialog)
        // The transparent window background lets the layout's own shape show; the width then fills
        // the screen while the height wraps the content.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val calendarView = findViewById<ESSTimeCardMonthPickerCalendarView>(ViewIds.essTimeCardCalendarView)!!
        calendarView.isShowWeekColumn = showWeekColumn
        calendarView.setSelectedDate(selectedDate)
        // The date is marked first and then scrolled to, so the calendar opens on the month of
        // selectedDate.
        calendarView.jumpToDate(selectedDate)
        calendarView.onDateSelected = DateSelectedHandler(this)
        calendarView.onWeekSelectedListener = DateSelectedHandler(this)
        calendarView.calendarMonthScrollListener = MonthChangeHandler(this)

        // The first argument tells the shared listener which view it serves: 0 the previous arrow,
        // 1 the title, 2 the next arrow; OK and Cancel use 0 and 1 of MonthPickerClickListener.
        findViewById<ImageView>(ViewIds.ivPrevMonth)!!.setOnClickListener(TimeCardCalendarClickListener(0, this))
        findViewById<TextView>(ViewIds.tvMonthYear)!!.setOnClickListener(TimeCardCalendarClickListener(1, this))
        findViewById<ImageView>(ViewIds.ivNextMonth)!!.setOnClickListener(TimeCardCalendarClickListener(2, this))
        findViewById<TextView>(ViewIds.btnOk)!!.setOnClickListener(MonthPickerClickListener(0, this))
        findViewById<TextView>(ViewIds.tvCancel)!!.setOnClickListener(MonthPickerClickListener(1, this))

        val months = findViewById<RecyclerView>(ViewIds.rvMonths)!!
        // Three columns lay the twelve months out as four rows of three.
        months.layoutManager = GridLayoutManager(context, 3)
        // Inside apply the receiver is the adapter, so this@MonthPickerDialog is needed to hand
        // the dialog to the handler.
        months.adapter = MonthAdapter(this).apply { onMonthSelected = MonthSelectedHandler(this@MonthPickerDialog) }
        val years = findViewById<RecyclerView>(ViewIds.rvYears)!!
        years.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        years.adapter = YearAdapter(this).apply { onYearSelected = DateSelectedHandler2(this@MonthPickerDialog) }

        // Runs after both adapters are set, so the title is written and both lists bind against
        // displayedDate.
        updateDisplayedDate(displayedDate)
    }

    /** The month shown in the title and marked in the month and year lists. */
    fun updateDisplayedDate(date: Date) {
        displayedDate = date
        // Views are looked up with safe calls, so a missing view is skipped rather than throwing.
        findViewById<TextView>(ViewIds.tvMonthYear)?.text = DateUtils.formatDate(date, "MMMM yyyy")
        // notifyDataSetChanged rebinds every cell, which recomputes the marked month and year from
        // the new displayedDate.
        findViewById<RecyclerView>(ViewIds.rvMonths)?.adapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(ViewIds.rvYears)?.adapter?.notifyDataSetChanged()
    }

    /** Swaps the calendar and the month-year lists. */
    fun togglePicker() {
        val monthYear = findViewById<LinearLayout>(ViewIds.llMonthPickerMonthYear)!!
        val calendarView = findViewById<ESSTimeCardMonthPickerCalendarView>(ViewIds.essTimeCardCalendarView)!!
        // The month-year panel's visibility is the toggle state; the calendar always takes the
        // opposite.
        if (monthYear.visibility == View.VISIBLE) {
            monthYear.visibility = View.GONE
            calendarView.visibility = View.VISIBLE
        } else {
            monthYear.visibility = View.VISIBLE
            calendarView.visibility = View.GONE
            // Year rows start at FIRST_YEAR, so a year's row is the year minus 1970; for example
            // 2024 scrolls to row 54.
            findViewById<RecyclerView>(ViewIds.rvYears)?.scrollToPosition(
                DateUtils.formatDate(displayedDate, "yyyy").toInt() - FIRST_YEAR
            )
        }
    }

    /** Loads the week sign statuses of a month into the calendar's week column. */
    fun forwardSignStatuses(call: Call<Map<String, ESSTimecardSignStatusData>>) {
        // The dialog is passed both as owner and as progress handler of the sign status callback.
        call.enqueue(SignStatusCallback(this, this))
    }

    /**
     * Both progress methods are no-ops, so ServiceCallback's progress calls on this handler change
     * nothing on screen.
     */
    override fun startProgressBar() {
        // Each week row shows its own spinner until the statuses arrive
    }

    override fun stopProgressBar() {
        // Each week row shows its own spinner until the statuses arrive
    }

    /** One cell of the month grid or the year list. */
    private fun cell(parent: ViewGroup): TextView {
        // Cells are built in code rather than inflated; each fills its column's width and has
        // rui_margin padding on all four sides.
        val cell = TextView(parent.context)
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cell.gravity = Gravity.CENTER
        val padding = parent.resources.getDimensionPixelSize(R.dimen.rui_margin)
        cell.setPadding(padding, padding, padding, padding)
        return cell
    }

    /**
     * Every bind sets both background and text colour, so a recycled cell never keeps the selected
     * look of its earlier position.
     */
    private fun markCell(cell: TextView, selected: Boolean) {
        if (selected) {
            cell.background = ContextCompat.getDrawable(context, R.drawable.rounded_corner_calendar_seletced_item)
            cell.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            cell.background = ContextCompat.getDrawable(context, R.drawable.ripple_effect)
            cell.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    /** The twelve months; a tap reports the first day of that month. */
    class MonthAdapter(val dialog: MonthPickerDialog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Set right after construction in onCreate; while it is null a tap does nothing.
         */
        var onMonthSelected: ((Date) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(dialog.cell(parent)) {}

        override fun getItemCount(): Int = 12

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as TextView
            val month = Calendar.getInstance()
            // clear() zeroes every field, so month.time is midnight on day 1; for example position
            // 2 with 2024 displayed gives March 1, 2024, since MONTH is zero-based.
            month.clear()
            month.set(Calendar.YEAR, DateUtils.formatDate(dialog.displayedDate, "yyyy").toInt())
            month.set(Calendar.MONTH, position)
            cell.text = DateUtils.formatDate(month.time, "MMM")
            // MM is 1-based, hence position + 1: a displayed March formats as 03 and marks
            // position 2.
            dialog.markCell(cell, DateUtils.formatDate(dialog.displayedDate, "MM").toInt() == position + 1)
            // The lambda captures this bind's Calendar, so a tap reports the month and year as
            // they were when the cell was bound.
            cell.setOnClickListener { onMonthSelected?.invoke(month.time) }
        }
    }

    /** The years FIRST_YEAR to LAST_YEAR; a tap reports January 1 of that year (YearSelectListener). */
    class YearAdapter(val dialog: MonthPickerDialog) : RecyclerView.Adapter<YearViewHolder>() {
        var onYearSelected: ((Date) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder =
            YearViewHolder(dialog.cell(parent), this)

        /**
         * 1970 to 2098 inclusive gives 129 rows.
         */
        override fun getItemCount(): Int = LAST_YEAR - FIRST_YEAR + 1

        override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
            // The year is rebuilt from the position, so row 0 is 1970; the click listener gets the
            // holder and that year.
            val year = FIRST_YEAR + position
            holder.yearText.text = year.toString()
            dialog.markCell(holder.yearText, DateUtils.formatDate(dialog.displayedDate, "yyyy").toInt() == year)
            holder.yearText.setOnClickListener(YearSelectListener(holder, year))
        }
    }

    companion object {
        /**
         * FIRST_YEAR is both the first row's year and the offset togglePicker subtracts when
         * scrolling.
         */
        private const val FIRST_YEAR = 1970
        private const val LAST_YEAR = 2098
    }
}

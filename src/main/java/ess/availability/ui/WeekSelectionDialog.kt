/*
 * Full-screen popup that lists week calendars grouped into year tabs. On construction it reads the
 * cached calendar list stored under "MOBILE_WEEK_CALENDAR" and buckets the weeks on or after the
 * week of showFromDate by year. Each week is keyed by its start date or its end date, depending on
 * showStartDate. refresh() inflates the layout, wires the two buttons, adds one tab per year and
 * shows the year of selectedWeek. A row tap goes through WeekItemClickListener and FilterBinder to
 * selectCalendar, which updates the selection and redraws the list.
 */
package ess.availability.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.log.AppLogger
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar
import com.reflexisinc.reflexisess43.R
import unnamed.ErrorDialogClickListener

class WeekSelectionDialog(
        pContext: Context,
        private val showStartDate: Boolean,
        var selectedWeek: String,
        var showFromDate: String,
        val listener: (ESSMobileWeekCalendar) -> Unit
): BasePopupDialog(pContext) {

    companion object {
        /**
         * The tag is the class's simple name wrapped in dollar signs.
         */
        private val LOG_TAG = "\$" + WeekSelectionDialog::class.java.simpleName + "\$"
    }



    var selectedCalendar: ESSMobileWeekCalendar? = null
    /**
     * A value of 0 turns off the cutoff check in WeekListAdapter, so every row can be clicked.
     */
    private var cutoffDate = 0
    private var calendarList: MutableList<ESSMobileWeekCalendar>? = null
    /**
     * mutableMapOf keeps insertion order, so the year tabs follow the order in which years first
     * appear in the cached list.
     */
    private val weeksByYear: MutableMap<String, MutableList<ESSMobileWeekCalendar>> = mutableMapOf()
    /**
     * This single list is shared with the adapter, and showWeeks refills it in place so the
     * adapter never has to be replaced.
     */
    private val weeksOfYear = mutableListOf<ESSMobileWeekCalendar>()
    @JvmField
    var errorMessage: String = ""

    /**
     * If the cache is missing or unreadable, the error is logged and weeksByYear stays empty or
     * partly filled.
     */
    init {
        try{
            calendarList = GlobalPreferences.getInstance().getObject(WeekCalendarListType().type, "MOBILE_WEEK_CALENDAR")
            loadCalendars(calendarList!!)
        }catch (ex: Exception){
            AppLogger.error(LOG_TAG, ex)
        }
    }

    override fun refresh() {
        try {
            super.refresh()

            val customView = LayoutInflater.from(context).inflate(R.layout.popup_yearly_date_selection, null, false)
            addContent(customView)
            setSize(PopupSize.FULL_SCREEN)

            findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(ErrorDialogClickListener(0, this))
            findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(ErrorDialogClickListener(1, this))

            populateYears()
            // selectedWeek is a yyyyMMdd string, so "20240115" selects year "2024". A non-numeric
            // value, or a year with no weeks, throws inside showWeeks and is only logged.
            showWeeks(selectedWeek.toInt().toString().take(4))

        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }

    }

    fun populateYears() {
        for(year in weeksByYear.keys) {
            val tab = findViewById<TabLayout>(ViewIds.tlYear).newTab()
            tab.text = year
            findViewById<TabLayout>(ViewIds.tlYear)?.addTab(tab)  ?:null
        }
        // Adding the listener after the tabs keeps the automatic selection of the first added tab
        // from reaching it.
        findViewById<TabLayout>(ViewIds.tlYear)?.addOnTabSelectedListener(FilterTabListener(this))  ?:null
    }

    fun setErrorMessage(value: String) {
        this.errorMessage = value
        // The value is stored even when the error view is not inflated yet.
        findViewById<TextView?>(ViewIds.errorTV)?.let { it.text = value }
    }

    fun selectCalendar(calendar: ESSMobileWeekCalendar) {
        this.selectedCalendar = calendar
        // Stores the same date kind that the rows display, so the stored value lines up with the
        // row dates.
        selectedWeek = (if (showStartDate) calendar.weekStartDate else calendar.weekEndDate).toString()
        // The redraw moves the check mark to the newly selected row.
        findViewById<RecyclerView?>(ViewIds.rvWeekStartEndDateList)?.let { it.adapter?.notifyDataSetChanged() }
        findViewById<TextView>(ViewIds.errorTV).visibility = View.GONE
    }

    fun showWeeks(year: String) {
        weeksOfYear.clear()
        // Throws for a year that has no bucket.
        weeksOfYear.addAll(weeksByYear[year]!!)
        // The adapter is created on the first call only, and later calls just redraw it over the
        // refilled list.
        if(findViewById<RecyclerView>(ViewIds.rvWeekStartEndDateList)?.adapter == null) {
            findViewById<RecyclerView>(ViewIds.rvWeekStartEndDateList)?.layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(ViewIds.rvWeekStartEndDateList)?.adapter = WeekListAdapter(weeksOfYear, selectedWeek, cutoffDate, showStartDate, FilterBinder(this))
        } else {
            findViewById<RecyclerView>(ViewIds.rvWeekStartEndDateList)?.adapter?.notifyDataSetChanged()
        }
    }

    class WeekListAdapter(
            val calList: MutableList<ESSMobileWeekCalendar>,
            var selectedWeekDate: String,
            var cutoffDate: Int,
            var showStartDate: Boolean,
            val weekClickListener: OnWeekClickListener?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Empty marker type; the row click handler casts it to FilterBinder.
         */
        interface OnWeekClickListener {
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.associate_selection_list_item, null, false)
            return WeekViewHolder(view)
        }

        override fun getItemCount(): Int {
            return calList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            holder as WeekViewHolder
            val week = calList[position]

            holder.itemView.findViewById<ImageView?>(ViewIds.profilePicTV)?.let { it.visibility = View.GONE } ?:null

            val week_selectdate = holder.itemView.context
                    .resources.getString(R.string.R_1000000002102)
            // The row shows and compares either the week's start date or its end date, depending
            // on showStartDate.
            val rw = if (showStartDate) week.weekStartDate else week.weekEndDate
            val v = DateUtils.formatDate(rw.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)

            holder.itemView.findViewById<TextView>(ViewIds.nameTV).text = "$week_selectdate $v"

            // INVISIBLE keeps the check mark's space in unselected rows, so row text stays
            // aligned.
            if (rw.toString() == selectedWeekDate) {
                holder.itemView.findViewById<ImageView?>(ViewIds.checkMark)?.let { it.visibility = View.VISIBLE } ?:null
            } else {
                holder.itemView.findViewById<ImageView?>(ViewIds.checkMark)?.let { it.visibility = View.INVISIBLE } ?:null
            }

            // With a cutoff of 20240301, a week starting 20240304 is greyed out and not clickable,
            // while a week starting 20240226 stays active.
            if (cutoffDate == 0 || cutoffDate >= week.weekStartDate) {
                holder.itemView.setOnClickListener(WeekItemClickListener(this, rw, week))
                holder.itemView.findViewById<TextView>(ViewIds.nameTV).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
            } else {
                // The listener is cleared because a recycled row may still hold one from an
                // earlier binding.
                holder.itemView.setOnClickListener(null)
                holder.itemView.findViewById<TextView>(ViewIds.nameTV).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_grey))
            }
        }

        class WeekViewHolder(view: View): RecyclerView.ViewHolder(view)
    }

    private fun loadCalendars(calendars: MutableList<ESSMobileWeekCalendar>) {
        try {
            for(week in calendars) {
                val weekDate = if (showStartDate) week.weekStartDate else week.weekEndDate
                // showFromDate is snapped to the start or end of its week, the same kind of date
                // as weekDate, so weeks are compared like for like.
                val fromDate = if (showStartDate) DateUtils.formatDate(DateUtils.startOfWeek(DateUtils.parseDate(showFromDate, "yyyyMMdd")), "yyyyMMdd").toInt() else DateUtils.formatDate(DateUtils.endOfWeek(DateUtils.parseDate(showFromDate, "yyyyMMdd")), "yyyyMMdd").toInt()
                if(fromDate <= weekDate) {   // keep only weeks on or after the from date
                    // the first four digits of a yyyyMMdd date are its year
                    val year = weekDate.toString().take(4)
                    // A year's bucket is created with its first qualifying week.
                    if(weeksByYear.containsKey(year)) {
                        weeksByYear[year]?.add(week)
                    } else {
                        weeksByYear[year] = mutableListOf(week)
                    }
                }
            }
        } catch(ex: Exception) {
            AppLogger.error(LOG_TAG, ex)
        }
    }
}

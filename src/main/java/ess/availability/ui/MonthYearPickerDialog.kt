/*
 * Shows a popup with a three-column grid of twelve months and a scrolling list of years, both
 * editing one shared date, majorityMonthYearDate. A tap in either list copies only that field of
 * the tapped date, the month or the year, into the shared date. It then calls refreshAdapters,
 * which rebinds both lists so the highlight follows and scrolls the year list near the chosen
 * year. The positive button passes the shared date to dateSelectListener and dismisses; the
 * negative button only dismisses.
 */
package ess.availability.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.timecard.ui.DateUtils
import app.log.AppLogger
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.ui.common.ThemeManager
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import java.util.Calendar
import java.util.Date

class MonthYearPickerDialog(
    context: Context, var majorityMonthYearDate: Date, val dateSelectListener: ((Date) -> Unit)?
) : BasePopupDialog(context) {
    companion object {
        /**
         * Wrapped in dollar signs, as in $MonthYearPickerDialog$, and used to tag log entries from
         * onCreate.
         */
        private val TAG = "\$" + MonthYearPickerDialog::class.java.simpleName + "\$"
    }

    override fun refresh() {
        super.refresh()
        // The layout is inflated against the dialog container without being attached, then handed
        // to addContent; the two lists are looked up only after that, since their views come from
        // this layout.
        val pickerView = LayoutInflater.from(context).inflate(
            R.layout.item_popup_month_year_picker, findViewById<LinearLayout>(ViewIds.llDialogContainer), false
        )

        addContent(pickerView)


        // Three columns over twelve months give four rows, matching the quarter-height rows set in
        // MonthAdapter.
        findViewById<RecyclerView>(ViewIds.rvMonths).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(ViewIds.rvMonths).adapter = MonthAdapter(context) {
            // Keeps the day and year of the shared date and takes only the month from the tapped
            // date; for example, shared 15 Jun 2023 plus a tap on Mar gives 15 Mar 2023.
            val calendarMain = Calendar.getInstance()
            calendarMain.time = majorityMonthYearDate
            val calendarTemp = Calendar.getInstance()
            calendarTemp.time = it
            calendarMain[Calendar.MONTH] = calendarTemp[Calendar.MONTH]
            majorityMonthYearDate = calendarMain.time
            refreshAdapters()
        }


        findViewById<RecyclerView>(ViewIds.rvYears).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.rvYears).adapter =
            YearAdapter(context) {
                // Same merge for the year: shared 15 Mar 2023 plus a tap on 2025 gives 15 Mar
                // 2025.
                val calendarMain = Calendar.getInstance()
                calendarMain.time = majorityMonthYearDate
                val calendarTemp = Calendar.getInstance()
                calendarTemp.time = it
                calendarMain[Calendar.YEAR] = calendarTemp[Calendar.YEAR]
                majorityMonthYearDate = calendarMain.time
                refreshAdapters()
            }

        // Applies the initial highlight and scroll for the date passed in.
        refreshAdapters()
    }

    /**
     * Refresh adapters.
     */
    internal fun refreshAdapters() {
        // The ?. calls turn each step into a no-op when a list is not in the layout.
        findViewById<RecyclerView>(ViewIds.rvMonths)?.adapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(ViewIds.rvYears)?.adapter?.notifyDataSetChanged()
        // The scroll target is the year minus 1968, two past the year's own position (year minus
        // 1970); for 2024 the list scrolls to position 56 while 2024 sits at 54.
        findViewById<RecyclerView>(ViewIds.rvYears)?.smoothScrollToPosition(
            DateUtils.formatDate(majorityMonthYearDate, "yyyy").toInt() - 1968
        )
    }


    /**
     * Any exception during this setup is caught and logged, so a failure part-way leaves the later
     * steps undone instead of crashing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener {
                // Reports the shared date as it stands, with whatever day and time it already
                // carried, then closes.
                dateSelectListener?.invoke(majorityMonthYearDate)
                dismiss()
            }
            findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener {
                dismiss()
            }

            setNegativeButtonVisible(true)
            setPositiveButtonVisible(true)

            var resources = context.resources.getString(R.string.R_1000000002095)
            setNegativeText(resources)
            resources = context.resources.getString(R.string.R_1000000002070)
            setPositiveText(resources)
            setSize(PopupSize.DYNAMIC)

            // With the base title bar hidden, the lists and the two buttons make up the whole
            // popup.
            findViewById<RelativeLayout>(ViewIds.rlBaseTitleBar).visibility = View.GONE
        } catch (e:Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Binds twelve fixed month cells; position 0 is January, so month is position plus one.
     */
    inner class MonthAdapter(
        private val context: Context, val monthSelectListener: ((Date) -> Unit)?
    ) : RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {
        /**
         * Exposes the enclosing dialog instance.
         */
        val dialog: MonthYearPickerDialog get() = this@MonthYearPickerDialog


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            val item = LayoutInflater.from(context).inflate(
                R.layout.item_calendar_picker_month, parent, false
            )
            return MonthViewHolder(item)
        }

        override fun getItemCount(): Int {
            return 12
        }

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            val month = position + 1
            val selectedDate = majorityMonthYearDate

            // Each cell is at least a quarter of the grid's height, so four rows fill it; the
            // height is read at bind time and is zero if the grid has not been laid out yet.
            holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).minimumHeight =
                findViewById<RecyclerView>(ViewIds.rvMonths).height / 4

            holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setOnClickListener {
                // Passes a date parsed from the month number alone; the merge callback in refresh
                // reads only its month.
                monthSelectListener?.invoke(DateUtils.parseDate(month.toString(), "MM"))
            }

            // Every branch below sets both text color and background, so a recycled cell never
            // keeps an earlier highlight.
            val selectedMonth = Integer.parseInt(DateUtils.formatDate(selectedDate, "MM"))
            val formattedMonth = DateUtils.formatDate(month.toString(), "MM", "MMM")
            holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).text = formattedMonth

            // The selected month wins over today's month; the today check compares the month only,
            // so today's month is tinted whatever year is selected.
            if (selectedMonth == month) {
                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setBackground(
                    ContextCompat.getDrawable(
                        context, R.drawable.rounded_corner_calendar_seletced_item
                    )
                )
                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                );
            } else if (month == Integer.parseInt(DateUtils.formatDate(Date(), "MM"))) {
                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setTextColor(
                    ThemeManager.getThemeAttrColor(
                        context, com.google.android.material.R.attr.colorSecondaryVariant
                    )
                )
                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setBackground(
                    ContextCompat.getDrawable(
                        context, R.drawable.ripple_effect
                    )
                );
            } else {
                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setTextColor(
                    ContextCompat.getColor(
                        context, R.color.black
                    )
                );

                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setBackground(
                    ContextCompat.getDrawable(
                        context, R.drawable.ripple_effect
                    )
                );
            }
        }

        inner class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val adapter: MonthAdapter get() = this@MonthAdapter
        }
    }

    /**
     * 129 cells cover the years 1970 to 2098, with position 0 as 1970.
     */
    inner class YearAdapter(
        private val context: Context, private val yearSelectListener: ((Date) -> Unit)?
    ) : RecyclerView.Adapter<YearAdapter.YearViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
            val item = LayoutInflater.from(context).inflate(
                R.layout.item_calendar_picker_month, parent, false
            )
            return YearViewHolder(item)
        }

        override fun getItemCount(): Int {
            return 129
        }

        override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
            val current = position + 1970
            val selectedDate = majorityMonthYearDate

            // Row height comes from the month grid, not the year list, at one fifth of its height.
            holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).minimumHeight =
                findViewById<RecyclerView>(ViewIds.rvMonths).height / 5

            holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setOnClickListener {
                // Only the year of this parsed date is used by the merge callback.
                yearSelectListener?.invoke(DateUtils.parseDate(current.toString(), "yyyy"))
            }

            // Despite its name, selectedMonth holds the four-digit year of the shared date.
            val selectedMonth = Integer.parseInt(DateUtils.formatDate(selectedDate, "yyyy"))
            holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).text = current.toString()
            // Same three-way styling as the months: the selected year gets the selected drawable
            // and white text, today's year the theme's colorSecondaryVariant, and the others
            // black.
            if (selectedMonth == current) {
                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setBackground(
                    ContextCompat.getDrawable(
                        context, R.drawable.rounded_corner_calendar_seletced_item
                    )
                )
                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                );
            } else if (current == Integer.parseInt(DateUtils.formatDate(Date(), "yyyy"))) {
                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setTextColor(
                    ThemeManager.getThemeAttrColor(
                        context, com.google.android.material.R.attr.colorSecondaryVariant
                    )
                )

                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setBackground(
                    ContextCompat.getDrawable(
                        context, R.drawable.ripple_effect
                    )
                )
            } else {
                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setTextColor(
                    ContextCompat.getColor(
                        context, R.color.black
                    )
                );

                holder.itemView.findViewById<TextView>(ViewIds.tvMonthName).setBackground(
                    ContextCompat.getDrawable(
                        context, R.drawable.ripple_effect
                    )
                );
            }
        }

        inner class YearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
    }
}

package app.timecard.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the month picker's year list.
 */
class YearViewHolder(val yearText: TextView, val adapter: MonthPickerDialog.YearAdapter) :
    RecyclerView.ViewHolder(yearText)

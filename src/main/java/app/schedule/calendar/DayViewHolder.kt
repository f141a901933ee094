package app.schedule.calendar

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.ids.ViewIds
import b.e.a.a.b_2
import b.e.a.b.m_2
import n.c.a.e_2

/**
 * Calendar cell that reports a tap on the bound day to the listener.
 */
class DayViewHolder(itemView: View, private val listener: (e_2) -> Unit, selectedShape: Drawable?) : m_2(itemView) {

    /**
     * Must be assigned before the first click, or the click listener throws.
     */
    lateinit var day: b_2
    val dayText: TextView = itemView.findViewById(ViewIds.tvDayText)
    val selectedIcon: ImageView = itemView.findViewById(ViewIds.ivSelectedDate)
    val todayIcon: ImageView = itemView.findViewById(ViewIds.ivScheduleToday)
    val statusIcon: ImageView = itemView.findViewById(ViewIds.ivDayStatus)

    init {
        itemView.setOnClickListener {
            listener(day.a)
        }
        // A null drawable leaves the selected icon empty.
        selectedIcon.setImageDrawable(selectedShape)
    }

}

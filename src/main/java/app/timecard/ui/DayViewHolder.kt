package app.timecard.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.ids.ViewIds
import b.e.a.a.b_2
import b.e.a.b.m_2
import n.c.a.e_2

/**
 * One calendar day cell. Taps anywhere on the cell go through DayClickListener. A null
 * selectedDrawable leaves the selection icon empty.
 */
class DayViewHolder(
    view: View,
    val listener: (e_2) -> Unit,
    selectedDrawable: Drawable?
) : m_2(view) {
    var decorator: b_2? = null
    val dayText: TextView = view.findViewById(ViewIds.tvDayText)
    val todayIcon: ImageView = view.findViewById(ViewIds.ivToday)
    val selectedIcon: ImageView = view.findViewById(ViewIds.ivSelectedDate)

    init {
        view.setOnClickListener(DayClickListener(this))
        selectedIcon.setImageDrawable(selectedDrawable)
    }
}

/*
 * Holds the views of one calendar day cell: the day text, a today marker and a selected-date icon
 * that shows the drawable passed in. Clicks anywhere on the cell go to a DayClickListener built
 * with this holder.
 */
package app.timecard.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.ids.ViewIds
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.LocalDate

class DayViewHolder(
    view: View,
    val listener: (LocalDate) -> Unit,
    selectedDrawable: Drawable?
) : ViewContainer(view) {
    /**
     * Null until set from outside; holds the CalendarDay this cell currently shows.
     */
    var decorator: CalendarDay? = null
    val dayText: TextView = view.findViewById(ViewIds.tvDayText)
    val todayIcon: ImageView = view.findViewById(ViewIds.ivToday)
    val selectedIcon: ImageView = view.findViewById(ViewIds.ivSelectedDate)

    init {
        view.setOnClickListener(DayClickListener(this))
        // A null drawable leaves the selected icon with no image.
        selectedIcon.setImageDrawable(selectedDrawable)
    }
}

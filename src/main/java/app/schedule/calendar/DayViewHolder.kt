/*
 * Holds the views of one day cell in the calendar grid and reports a tap on it to the listener as
 * a LocalDate. The day property must be assigned when the cell is bound, because the click handler
 * reads day.date and an unset lateinit property throws.
 */
package app.schedule.calendar

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.ids.ViewIds
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.LocalDate

class DayViewHolder(itemView: View, private val listener: (LocalDate) -> Unit, selectedShape: Drawable?) : ViewContainer(itemView) {

    lateinit var day: CalendarDay
    val dayText: TextView = itemView.findViewById(ViewIds.tvDayText)
    val selectedIcon: ImageView = itemView.findViewById(ViewIds.ivSelectedDate)
    val todayIcon: ImageView = itemView.findViewById(ViewIds.ivScheduleToday)
    val statusIcon: ImageView = itemView.findViewById(ViewIds.ivDayStatus)

    init {
        itemView.setOnClickListener {
            listener(day.date)
        }
        // A null selectedShape leaves the selection icon with no image.
        selectedIcon.setImageDrawable(selectedShape)
    }

}

/*
 * Holds the views of one calendar day cell and sends taps on the whole cell through
 * DayClickListener to the listener that CalendarDayBinder.create supplies.
 */
package absence.calendar.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.ids.ViewIds
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.LocalDate

class DayViewHolder(
    view: View,
    val listener: (LocalDate) -> Unit
) : ViewContainer(view) {
    
    /**
     * Set by CalendarDayBinder.bind; a tap before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var day: CalendarDay
    val dayText = view.findViewById<TextView>(ViewIds.tvDayText)
    val todayMarker = view.findViewById<ImageView>(ViewIds.ivToday)
    val selectedMarker = view.findViewById<ImageView>(ViewIds.ivSelectedDate)
    val absenceDot = view.findViewById<ImageView>(ViewIds.ivAbsenceDot)
    init {
        // Registered once per holder; day is read at click time, so the listener follows every
        // rebind.
        view.setOnClickListener(DayClickListener(holder = this))
    }
}

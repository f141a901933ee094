/*
 * Styles each day cell of the kizitonwose calendar from the selection held by
 * StoreScheduleFragment, and builds DayViewHolder cells that share one click listener.
 */
package app.store.schedule

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.timecard.ui.DayViewHolder
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.reflexisinc.reflexisess43.R
import org.threeten.bp.LocalDate

/**
 * Binds data to day views
 */
class DayViewBinder(val calendarView: StoreScheduleFragment, private val dayBackground: Drawable?) :
    DayBinder<ViewContainer> {
    /**
     * Each holder built by create shares this one listener instance, created once per
     * binder.
     */
    private val clickListener: (LocalDate) -> Unit = TimecardDateSelectedAction(this)
    /**
     * Cells are reused, so both branches of each check below set the colour or visibility
     * explicitly rather than keeping a value from an earlier bind.
     */
    override fun bind(container: ViewContainer, data: CalendarDay) {
        // Throws ClassCastException if the calendar supplies any container not made by
        // create.
        container as DayViewHolder
        container.decorator = data
        container.dayText.text = data.date.dayOfMonth.toString()
        // Days owned by the neighbouring months are greyed; the selected-day check below runs
        // afterwards, so a selected day is white whichever month owns it.
        if (data.owner == DayOwner.PREVIOUS_MONTH || data.owner == DayOwner.NEXT_MONTH) {
            // context is null once the fragment is detached, and the !! then throws.
            container.dayText.setTextColor(
                ContextCompat.getColor(
                    calendarView.context!!,
                    R.color.grey
                )
            )
        } else {
            container.dayText.setTextColor(
                ContextCompat.getColor(
                    calendarView.context!!,
                    R.color.black
                )
            )
        }
        if (data.date == calendarView.selectedLocalDate) {
            container.selectedIcon.visibility = View.VISIBLE
            container.dayText.setTextColor(
                ContextCompat.getColor(
                    calendarView.context!!,
                    R.color.white
                )
            )
        } else {
            // INVISIBLE keeps the icon's space in the layout, while the today icon below uses
            // GONE.
            container.selectedIcon.visibility = View.INVISIBLE
        }
        // LocalDate.now() is read on each bind, so the marker reflects the clock at the cell's
        // last bind.
        if (data.date == LocalDate.now()) {
            container.todayIcon.visibility = View.VISIBLE
        } else {
            container.todayIcon.visibility = View.GONE
        }
    }

    override fun create(view: View): ViewContainer {
        return DayViewHolder(view, clickListener, dayBackground)
    }
}

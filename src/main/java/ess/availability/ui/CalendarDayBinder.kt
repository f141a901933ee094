/*
 * Draws each day cell of the availability calendar. Every cell is reset first, then greyed if it
 * falls outside the month, and highlighted if it is today. It is then given a coloured dot when
 * the fragment's dayDataMap has an entry for that date. The map is filled by
 * DayAvailabilityCallback. Tapping a cell records the selected date on the fragment, redraws the
 * calendar and passes the date to the fragment's optional onDateSelected callback.
 */
package ess.availability.ui

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import app.timecard.ui.DateUtils
import app.ui.common.ThemeManager
import absence.calendar.view.DayViewHolder
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.reflexisinc.reflexisess43.R
import org.threeten.bp.LocalDate

// ─────────────────────────────────────────────────────────────────────────────
// Calendar binders
// ─────────────────────────────────────────────────────────────────────────────

/** Binds each calendar day cell to its [DayViewHolder]. */
class CalendarDayBinder(
    private val screen: AvailabilityCalendarFragment
) : DayBinder<ViewContainer> {

    override fun bind(container: ViewContainer, day: CalendarDay) {
        val viewHolder = container as DayViewHolder
        viewHolder.day = day
        viewHolder.dayText.text = day.date.dayOfMonth.toString()
        // Containers are reused across days, so the today marker, dot and selection marker are
        // reset on every bind to stop state carrying over from an earlier day.
        viewHolder.todayMarker.visibility = View.GONE

        if (day.owner == DayOwner.PREVIOUS_MONTH || day.owner == DayOwner.NEXT_MONTH) {
            viewHolder.dayText.setTextColor(ContextCompat.getColor(screen.requireContext(), R.color.grey))
        } else {
            viewHolder.dayText.setTextColor(ContextCompat.getColor(screen.requireContext(), R.color.black))
        }

        // This check runs after the month colour is set, so today's theme colour overrides the
        // grey or black chosen above.
        if (day.date == LocalDate.now()) {
            viewHolder.dayText.setTextColor(
                ThemeManager.getThemeAttrColor(
                    screen.requireContext(),
                    com.google.android.material.R.attr.colorSecondaryVariant
                )
            )
            viewHolder.todayMarker.visibility = View.VISIBLE
        }

        viewHolder.absenceDot.visibility = View.INVISIBLE
        viewHolder.selectedMarker.visibility = View.INVISIBLE

        // The day's ISO date string is parsed and reformatted as yyyyMMdd, because the lookup only
        // matches keys written in that same form.
        val dateKey = DateUtils.formatDate(
            RfxCalendarView.threeTenSDF.parse(day.date.toString()),
            "yyyyMMdd"
        )

        if (screen.dayDataMap != null) {
            if (screen.dayDataMap?.containsKey(dateKey) == true) {
                val dayData = screen.dayDataMap?.get(dateKey)
                // A day off wins outright and takes the time_off colour, and the working-day
                // checks below are skipped.
                if (dayData?.dayOff == true) {
                    viewHolder.absenceDot.setColorFilter(
                        ContextCompat.getColor(screen.requireContext(), R.color.time_off),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    // An entry with nonWorkingDay "N" whose base flag is set shows green, and
                    // every other entry starts out black.
                    if (dayData?.nonWorkingDay == "N" && dayData.base) {
                        viewHolder.absenceDot.setColorFilter(
                            ContextCompat.getColor(screen.requireContext(), R.color.green),
                            PorterDuff.Mode.SRC_IN
                        )
                    } else {
                        viewHolder.absenceDot.setColorFilter(
                            ContextCompat.getColor(screen.requireContext(), R.color.black),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                    // This check runs after the green or black choice, so "Y" always ends up as
                    // text_grey.
                    if (dayData?.nonWorkingDay == "Y") {
                        viewHolder.absenceDot.setColorFilter(
                            ContextCompat.getColor(screen.requireContext(), R.color.text_grey),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            }
        }

        val key = RfxCalendarView.threeTenSDF.parse(day.date.toString())
        val apiKey = DateUtils.formatDate(key, "yyyyMMdd")

        // Only visibility is decided here: the dot shows just when an entry exists, and if
        // dayDataMap is null every dot stays hidden.
        if (screen.dayDataMap?.containsKey(apiKey) == true) {
            viewHolder.absenceDot.visibility = View.VISIBLE
        } else {
            viewHolder.absenceDot.visibility = View.INVISIBLE
        }
    }

    /**
     * Redrawing the whole calendar lets every cell rebind against the new selectedDate. If
     * onDateSelected is null, nothing is notified.
     */
    override fun create(view: View): ViewContainer = DayViewHolder(view) { selected ->
        screen.selectedDate = selected
        screen.requireView().findViewById<RfxCalendarView>(R.id.rfxCalendar).notifyCalendarChanged()
        screen.onDateSelected?.invoke(
            RfxCalendarView.threeTenSDF.parse(screen.selectedDate.toString())
        )
    }
}

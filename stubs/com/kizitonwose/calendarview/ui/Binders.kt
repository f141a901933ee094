// Stand-in for the view-holder and binder types of the kizitonwose CalendarView library (package
// com.kizitonwose.calendarview.ui), which no registry reachable here serves. Written from the
// app's callers.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth

/** Holds the views of one day cell or month header; made once per inflated view. */
open class ViewContainer(val view: View)

/** Makes the holder of a day cell and fills it for each day shown in that cell. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}

/** Makes the holder of a month header (or footer) and fills it for each month item. */
interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, month: CalendarMonth)
}

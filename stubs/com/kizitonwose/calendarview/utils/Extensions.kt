// Stand-in for the date extensions of the kizitonwose CalendarView library (package
// com.kizitonwose.calendarview.utils), which no registry reachable here serves.
package com.kizitonwose.calendarview.utils

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/** The month this date falls in. */
val LocalDate.yearMonth: YearMonth
    get() = YearMonth.of(year, month)

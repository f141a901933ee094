// Stand-in for the day and month models of the kizitonwose CalendarView library (package
// com.kizitonwose.calendarview, threetenbp line), which no registry reachable here serves.
// Written from the app's callers: only what they use.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import java.io.Serializable

/** Which month a cell of a month grid belongs to, relative to the month the grid shows. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** One cell of the calendar: a date and whether it belongs to the shown month. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner) : Serializable {
    val day: Int get() = date.dayOfMonth
}

/**
 * One item of the calendar list: a month, or one part of it when the calendar shows fewer rows
 * than the month has (maxRowCount), with its weeks of seven days each.
 */
data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    /** Index of this part among the parts of the same month, from 0. */
    val indexInSameMonth: Int,
    /** How many parts the month is split into. */
    val numberOfSameMonth: Int
) : Serializable {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}

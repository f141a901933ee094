// Stand-in for the scroll mode of the kizitonwose CalendarView library, which no registry
// reachable here serves.
package com.kizitonwose.calendarview.model

/** PAGED snaps to one month item at a time; CONTINUOUS scrolls freely. */
enum class ScrollMode { CONTINUOUS, PAGED }

/*
 * ScheduleDetailsHolder that only keeps the week fragment it was built with.
 */
package app.schedule.calendar

class ScheduleCallback(fragment: WeekScheduleFragment) : ScheduleDetailsHolder {
    val fragment = fragment
}

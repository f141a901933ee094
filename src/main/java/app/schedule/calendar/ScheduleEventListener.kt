/*
 * The four values together name one shift; dateKey arrives as text, not as a Date.
 */
package app.schedule.calendar

/**
 * Receives a tap on a shift row of the schedule (WeekScheduleAdapter, unnamed.ScheduleDayClickListener).
 * dateKey is the shift's day as yyyyMMdd.
 */
interface ScheduleEventListener {
    fun onShiftClicked(unitId: String, genShiftId: Int, shiftSeqNo: Int, dateKey: String)
}

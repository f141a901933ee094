/*
 * Callers that cannot reload pass null instead of an implementation.
 */
package app.schedule.calendar

/**
 * Reloads the schedule shown (pull to refresh, retry).
 */
interface ScheduleRefreshListener {
    fun refresh()
}

/*
 * Lets pages and dialogs reach the screen through two parameterless actions.
 */
package app.schedule.calendar

/**
 * Actions of the my-schedule screen its pages and dialogs ask for.
 */
interface ScheduleSource {
    fun toggleMonthCalendarVisibility()

    fun requestCalendarPermissionsAndSync()
}

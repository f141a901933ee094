/*
 * Implementers expose a settable reference that may be null, so readers must check it.
 */
package app.schedule.calendar

/**
 * Holds the week page's ScheduleDetailsHolder; the share dialog takes the week screenshot through it.
 */
interface ScheduleCallbackHolder {
    var presenter: ScheduleDetailsHolder?
}

/*
 * A mutable data holder for one calendar's id, display name, account name and owner name.
 */
package app.schedule.calendar

data class CalendarObject(
        var calId: Long,
        var displayName: String,
        var accountName: String,
        var ownerName: String
)

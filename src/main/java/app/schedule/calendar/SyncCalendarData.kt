package app.schedule.calendar

import java.io.Serializable

/**
 * One shift of the week to put into the device calendar or share: its day (yyyyMMdd), start and
 * end time in the event format, the description lines and the place.
 */
data class SyncCalendarData(
    val shiftStartDate: String,
    val eventStartInFormat: String,
    val eventEndInFormat: String,
    val descriptionList: MutableList<String>,
    val eventLocation: String
) : Serializable

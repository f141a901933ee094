/*
 * Keeps a ScheduleHost reference as a Marker and adds no behaviour.
 */
package app.store.schedule

import app.calendar.ui.Marker

class AvatarCallbackHolder(val host:ScheduleHost) : Marker {
}

/*
 * Implements TimePickerDialog2.TimeMarker and adds no members of its own.
 */
package app.datepicker

class NoOpTimeListener : TimePickerDialog2.TimeMarker {
}

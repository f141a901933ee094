/*
 * Reports an outcome: a success flag with optional message and detail text.
 */
package app.calendar.ui

interface ResultCallback {
    fun onResult(success: Boolean, message: String?, detail: String?)
}

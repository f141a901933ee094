/*
 * Implements TimecardListener with no members of its own, holding a TimecardLoadCallback.
 */
package app.timecard.ui

internal class NotesCallbackHolder(private val owner: TimecardLoadCallback) : TimecardListener

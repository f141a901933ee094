/*
 * Implements the sign dialog's listener interface and keeps the timecard click listener it was
 * given as parent.
 */
package app.timecard.ui

class CallbackForwarder(val parent: TimecardClickListener) :
    TimecardSignDialog.SignDialogListener

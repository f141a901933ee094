package app.timecard.ui

/**
 * Passes sign dialog events on to the click listener it wraps.
 */
class CallbackForwarder(private val parent: TimecardClickListener) :
    SignDialog.SignDialogListener

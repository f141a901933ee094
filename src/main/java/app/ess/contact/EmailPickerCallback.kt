package app.ess.contact

/**
 * Passed to EmailPopup so it can report back to the menu listener that opened it.
 */
class EmailPickerCallback(private val parent: EmailMenuItemListener) : EmailPopup.OperationsListener {
}

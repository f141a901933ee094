/*
 * Operations listener for EmailPopup that adds no members beyond its parent reference.
 */
package app.ess.contact

class EmailPickerCallback(val parent: EmailMenuItemListener) : EmailPopup.OperationsListener {
}

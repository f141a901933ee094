/*
 * Passes each change in the picker's search field to the dialog, so the reason codes are filtered
 * on every keystroke.
 */
package app.ess.request.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Filters the reason codes of the picker by the search text as it is typed.
 */
class SearchTextWatcher(private val dialog: ReasonCodePickerDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null text is passed as an empty string.
        dialog.filterRequestTypes(s?.toString() ?: "")
    }

    override fun afterTextChanged(s: Editable?) {
    }
}

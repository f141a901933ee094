/*
 * Triggers a location search after each edit once the dialog's search field, re-read by id, holds
 * at least three characters: "Ma" sends nothing, while "Mai" and every further edit of that length
 * each send a request.
 */
package app.search.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.ui.ids.ViewIds

class SearchTextWatcher(private val dialog: SearchDialog<*>) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // empty
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // empty
    }

    override fun afterTextChanged(s: Editable?) {
        if (dialog.findViewById<EditText>(ViewIds.dialogSearchEditText)!!.text.length >= 3) {
            dialog.searchLocations(dialog.findViewById<EditText>(ViewIds.dialogSearchEditText)!!.text.toString())
        }
    }
}

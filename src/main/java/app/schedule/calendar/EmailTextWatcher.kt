/*
 * Every time the email field changes, this watcher removes any error shown on the share dialog's
 * email input layout, so a validation message disappears as soon as the user edits. Only
 * onTextChanged acts; the other two callbacks do nothing, and the dialog's view must exist when
 * text changes.
 */
package app.schedule.calendar

import android.text.Editable
import android.text.TextWatcher
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout

class EmailTextWatcher(private val fragment: ShareScheduleDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val til_email = fragment.view?.findViewById<TextInputLayout>(ViewIds.tiEmail) as TextInputLayout
        til_email.error = null
    }

    override fun afterTextChanged(s: Editable?) {

    }
}

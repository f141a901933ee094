/*
 * On focus gain, an empty-or-space mandatory field with a hint is cleared to empty text. On focus
 * loss, the single space is put back.
 */
package ui.common.edittext

import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

// Keeps a single space in an empty mandatory field with a hint while it is not focused
class HintClearFocusListener(private val editText: RfxEditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus) {
            // && binds tighter than ||, so this returns when there is no hint, when the field is
            // not mandatory, or when it holds real text (non-empty and not just " "). A missing
            // inner EditText reads as "null" and also returns.
            if((editText.hint.isNullOrEmpty() || !editText.isMandatory()) || editText.findViewById<EditText>(ViewIds.editText)?.text.toString().isNotEmpty() && editText.findViewById<EditText>(ViewIds.editText)?.text.toString() != " " ){
                return
            }
            // Example: a mandatory field with a hint that shows " " becomes empty on focus, ready
            // for typing.
            editText.setText("")
        } else {
            if((editText.hint.isNullOrEmpty() || !editText.isMandatory()) || editText.findViewById<EditText>(ViewIds.editText)?.text.toString().isNotEmpty() && editText.findViewById<EditText>(ViewIds.editText)?.text.toString() != " "){
                return
            }
            // Reached when focus leaves a qualifying field that is empty or a single space, so an
            // untouched field goes back to " ".
            editText.setText(" ")
        }
    }
}

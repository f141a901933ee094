/*
 * Applies a chosen reason to the edit fragment. It shows the text, clears the field's error and
 * looks up the matching reason code. When the fragment is saving and needs a reason, it clears
 * that requirement and calls save again.
 */
package app.timecard.ui

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import com.google.android.material.textfield.TextInputLayout
import com.reflexisinc.reflexisess43.R

internal class ReasonSelectionListener(private val fragment: TimecardEditFragment) :
    ItemActionCallback<String> {
    override fun onAction(position: Int, response: String) {
        fragment.requireView().findViewById<EditText>(R.id.tcReasonEdt)
            .setText(response.toString())
        fragment.requireView().findViewById<TextInputLayout>(R.id.tcReasonInputLayout)
            .isErrorEnabled = false
        if (response.toString().isNotEmpty()) {
            // The code is the key of the first entry whose description equals the chosen text, so
            // if several codes share a description, map order decides which one is used.
            val reasonCodes = fragment.reasonDescriptions?.filter { e -> e.value == response.toString() }
            fragment.setReasonCode(reasonCodes!!.keys.iterator().next())
        }
        if(fragment.isReasonRequired && fragment.isSaving) {
            fragment.setReasonRequired(false)
            fragment.saveEdit()
        }
    }
}

/*
 * Receives the reason the user chose on the add-lunch screen, shows it in the reason field, and
 * looks up its code in the activity's code-to-description map. It stores that code on the activity
 * and clears the field's error.
 */
package app.timecard.ui

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.timecard.ESSTcAddLunchActivity

class LunchReasonCallback(
    private val activity: ESSTcAddLunchActivity
) : ItemActionCallback<String> {

    override fun onAction(statusCode: Int, response: String) {
        activity.findViewById<EditText>(ViewIds.tcLunchReasonEdt).setText(response.toString())
        // An empty reason still clears the text field, but it leaves reasonCode and the error
        // state as they were.
        if (response.toString().isNotEmpty()) {
            // look up the reason code for the selected description
            val reasonCodeDescMapET = activity.reasonCodeDescMap
            // filterValues keeps every code whose description equals the chosen text. If two codes
            // share one description, the map's iteration order decides which code is taken.
            val reasonCodeDescMap =
                reasonCodeDescMapET?.filterValues { value -> value == response.toString() }
            // Throws if the map is null or no description matches, since !! and next() on an empty
            // iterator both fail.
            val selectedReasonCode = reasonCodeDescMap!!.keys.iterator().next()
            activity.reasonCode = selectedReasonCode

            val reasonInputLayout =
                activity.findViewById<TextInputLayout>(ViewIds.tcLunchReasonInputLayout)
            // Removes a validation error that may have been shown while no reason was chosen.
            reasonInputLayout.isErrorEnabled = false
        }
    }
}

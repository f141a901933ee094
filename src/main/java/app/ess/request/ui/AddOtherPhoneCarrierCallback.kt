/*
 * Handles a tap on a phone carrier row. It marks that position in StateAdapter's shared selection,
 * turns on the hint of the carrier input layout and writes the chosen string into the carrier
 * field.
 */
package app.ess.request.ui

import android.widget.EditText
import app.request.adapter.StateAdapter
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.request.ESSAddOtherRequestActivity

internal class AddOtherPhoneCarrierCallback(val activity: ESSAddOtherRequestActivity) :
    ItemActionCallback<String> {
    override fun onAction(position: Int, response: String) {
        // The selection is reached through the StateAdapter class rather than an instance, so
        // every user of it sees this position as selected.
        StateAdapter.selection.select(position)
        val textInputLayout = activity.findViewById<TextInputLayout>(ViewIds.newPhoneCarrierInputLayout)
        textInputLayout.isHintEnabled = true
        val editText = activity.findViewById<EditText>(ViewIds.newPhoneCarrierEdt)
        editText.setText(response)
    }
}

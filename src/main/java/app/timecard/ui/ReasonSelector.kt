/*
 * Reason picker callback for the add-punch screen. It shows the chosen description and looks up
 * the reason code that belongs to it.
 */
package app.timecard.ui

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity

class ReasonSelector(private val activity: ESSTcAddPunchActivity) : ItemActionCallback<String> {
    override fun onAction(position: Int, selectedItem: String) {
        activity.findViewById<EditText>(ViewIds.tcPunchReasonEdt).setText(selectedItem)
        // An empty selection only sets the text. Otherwise the code is the first key whose
        // description equals the text. reasonCodeDescs must be non-null and contain that text, or
        // the !! or next() throws.
        if (selectedItem.isNotEmpty()) {
            val selectedReason: Map<String, String>? =
                activity.reasonCodeDescs
                    ?.filterValues { sR -> java.util.Objects.equals(sR, selectedItem) }
            activity.reasonCode = selectedReason!!
                    .keys.iterator().next()
            // Clears the reason field's error once a reason has been chosen.
            activity.findViewById<TextInputLayout>(ViewIds.tcPunchReasonInputLayout).isErrorEnabled = false
        }
    }
}

/*
 * Handles a tap on a state row. It records the position in StateAdapter's shared selection and
 * passes the chosen ESSStateData to the activity. It then turns on the state hint and shows the
 * state's codeDescription in the field.
 */
package app.ess.request.ui

import android.widget.EditText
import app.request.adapter.StateAdapter
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.model.ESSStateData
import com.valmeza.android.rws.ess.request.ESSAddOtherRequestActivity

class AddOtherStateCallback(val activity: ESSAddOtherRequestActivity) : ItemActionCallback<ESSStateData> {
    override fun onAction(position: Int, response: ESSStateData) {
        StateAdapter.selection.select(position)
        // The activity gets the whole state object, while the text field below gets only its
        // codeDescription.
        ESSAddOtherRequestActivity.onStateSelected(activity, response)
        val textInputLayout = activity.findViewById<TextInputLayout>(ViewIds.stateInputLayout)
        textInputLayout.isHintEnabled = true
        val editText = activity.findViewById<EditText>(ViewIds.stateEdt)
        editText.setText(response.codeDescription)
    }
}

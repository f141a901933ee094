/*
 * Handles a tap on a state list item. It records the index in StateAdapter's shared selection and
 * hands the item to the activity. It then enables the country field's hint and fills the field
 * with the item's codeDescription.
 */
package app.ess.request.ui

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import app.request.adapter.StateAdapter
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSStateData
import com.valmeza.android.rws.ess.request.ESSAddOtherRequestActivity

    class ClickRouter (val activity: ESSAddOtherRequestActivity) : ItemActionCallback<ESSStateData> {
        override fun onAction(index: Int, item: ESSStateData) {
            StateAdapter.selection.select(index)
            activity.onCountrySelected(item)
            activity.findViewById<TextInputLayout>(ViewIds.countryInputLayout).isHintEnabled = true
            activity.findViewById<EditText>(ViewIds.countryEdt).setText(item.codeDescription)
        }
    }

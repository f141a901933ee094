package app.ess.contact

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSStateData

/**
 * Callback for state selection in contact details.
 * Updates state text field with selected state data value.
 *
 * @property fragment ContactInfoFragment instance to update views.
 */
internal class StateCallback(private val fragment: ContactInfoFragment) : ItemActionCallback<ESSStateData> {

    /**
     * Handles state selection event by updating state EditText in fragment's view.
     *
     * @param position Index of selected item.
     * @param item Selected data, expected to be instance of ESSStateData.
     */
    override fun onAction(position: Int, item: ESSStateData) {
        val stateData = item
        // requireView throws if the fragment's view no longer exists.
        fragment.requireView().findViewById<EditText>(ViewIds.stateEdt).setText(stateData.codeDescription)
    }
}

package app.ess.contact

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSStateData

/**
 * Callback for country code selection in contact details.
 * Updates country code text field with selected code ESSStateData item.
 *
 * @property fragment ContactInfoFragment instance to update views.
 */
internal class CountryCodeCallback(private val fragment: ContactInfoFragment) : ItemActionCallback<ESSStateData> {

    /**
     * Handles country code selection event by updating country code editText in fragment's view.
     *
     * @param position Index of selected country code item.
     * @param item Selected item, should be instance of ESSStateData.
     */
    override fun onAction(position: Int, item: ESSStateData) {
        val stateData = item
        // requireView throws if the fragment's view is already gone when the selection arrives.
        fragment.requireView().findViewById<EditText>(ViewIds.countryEdtt).setText(stateData.codeDescription)
    }
}

package app.ess.contact

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import app.ui.ids.ViewIds

/**
 * Callback for mobile carrier selection in contact details.
 * Updates mobile carrier text field with selected value.
 *
 * @property fragment ContactInfoFragment instance to update views.
 */
internal class MobileCarrierCallback(private val fragment: ContactInfoFragment) : ItemActionCallback<String> {

    /**
     * Handles mobile carrier selection event by updating mobile carrier editText in fragment's view.
     *
     * @param position Index of selected item.
     * @param item Selected item (String).
     */
    override fun onAction(position: Int, item: String) {
        // The item is shown through toString, so any type works here, unlike the state and country
        // callbacks.
        fragment.requireView().findViewById<EditText>(ViewIds.mobileCarrierEdt).setText(item.toString())
    }
}

package app.ess.contact

import android.view.View
import com.reflexisinc.reflexisess43.R

/**
 * Listener for click events on contact input fields (country, state, mobile carrier).
 * Dispatches click to appropriate popup-list in ContactInfoFragment.
 *
 * @property fragment The ContactInfoFragment instance to perform actions.
 */
class ContactFieldClickListener(private val fragment: ContactInfoFragment) : View.OnClickListener {

    /**
     * Handles click events for contact fields. Routes action to specific dialog/popup methods
     * based on view's ID (country, state, mobile carrier).
     *
     * @param v View that was clicked.
     */
    override fun onClick(v: View) {
        // Only the three field ids are routed; clicks from any other view fall through and do
        // nothing, so a new field needs its own branch here.
        when (v.id) {
            R.id.stateEdt -> fragment.showStateDialog()
            R.id.countryEdtt -> fragment.showCountryDialog(fragment)
            R.id.mobileCarrierEdt -> fragment.showMobileCarrierDialog()
            else -> {  }
        }
    }
}

/*
 * Routes clicks on the two country fields and two state fields of the emergency contact fragment
 * to the fragment's static picker helpers. Each branch passes the matching EditText, looked up
 * again from the fragment's view by its ViewIds id rather than taken from the clicked view.
 */
package app.ess.contact

import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class CountryStateClickListener(val fragment: EmergencyContact1Fragment) : OnClickListener {
    /**
     * Any other id matches no branch and does nothing; requireView throws IllegalStateException if
     * the fragment has no view, so clicks must arrive only while the view exists.
     */
    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.countryEdt1 -> EmergencyContact1Fragment.showCountryPicker(fragment, fragment.requireView().findViewById<EditText>(ViewIds.countryEdt1))
            R.id.countryEdt2 -> EmergencyContact1Fragment.showCountryPicker(fragment, fragment.requireView().findViewById<EditText>(ViewIds.countryEdt2))
            R.id.stateEdt1 -> EmergencyContact1Fragment.handlePickerClick(fragment, fragment.requireView().findViewById<EditText>(ViewIds.stateEdt1))
            R.id.stateEdt2 -> EmergencyContact1Fragment.handlePickerClick(fragment, fragment.requireView().findViewById<EditText>(ViewIds.stateEdt2))
        }
    }
}

/*
 * Switches the add-day-off screen between a full day-off request and a partial one when a switch
 * is toggled. When checked, it shows the day-off layout, sets request type D, locks the day-off
 * fields and writes back the start and end dates given at construction. When unchecked, it shows
 * the partial layout, hides the holiday hours row and sets request type T. Either way the cached
 * current reason is replaced with an empty ESSRequestReasonCode.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.cache.GlobalPreferences
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.reflexisinc.reflexisess43.R

class ReasonSwitchListener(private val dayOffFragment: AddDayOffFragment, private val startDate: String, private val endDate: String) : CompoundButton.OnCheckedChangeListener {

	override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
			if (isChecked) {
				dayOffFragment.requireView().findViewById<Toolbar>(ViewIds.toolbar).title = dayOffFragment.getString(R.string.R_1000000002136)
				dayOffFragment.requireView().findViewById<View>(ViewIds.partialDayOffLayout).visibility = View.GONE
				dayOffFragment.requireView().findViewById<TextView>(ViewIds.requestedDaysTv).visibility = View.GONE
				dayOffFragment.requireView().findViewById<LinearLayout>(ViewIds.dayOffLayout).visibility = View.VISIBLE
				dayOffFragment.requestType = "D"
				dayOffFragment.lockDayOffFields()
				// The dates are written after lockDayOffFields, so the values held by this
				// listener are what the day-off fields show when the toggle returns.
				dayOffFragment.requireView().findViewById<RfxEditText>(ViewIds.etStartDate).setText(startDate)
				dayOffFragment.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt).setText(endDate)
			} else {
				dayOffFragment.requireView().findViewById<Toolbar>(ViewIds.toolbar).title = dayOffFragment.getString(R.string.R_1000000002137)
				dayOffFragment.requireView().findViewById<LinearLayout>(ViewIds.dayOffLayout).visibility = View.GONE
				dayOffFragment.requireView().findViewById<TextView>(ViewIds.requestedDaysTv).visibility = View.GONE
				dayOffFragment.requireView().findViewById<View>(ViewIds.partialDayOffLayout).visibility = View.VISIBLE
				dayOffFragment.requireView().findViewById<TableRow>(ViewIds.holidayHoursRow).visibility = View.GONE
				dayOffFragment.requestType = "T"
				dayOffFragment.lockPartialFields()
			}
			// Resetting the stored reason on each toggle keeps a reason picked under the other
			// request type from staying selected. It is saved under CURRENT_SELECTED_REASON_OBJECT
			// with the type from ReasonCodeToken.
			GlobalPreferences.getInstance()
					.putObject(ReasonCodeToken().type, "CURRENT_SELECTED_REASON_OBJECT",
							ESSRequestReasonCode())
	}
}

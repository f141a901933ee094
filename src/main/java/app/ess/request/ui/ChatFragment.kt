/*
 * Reacts to a compound button toggle by switching an add-request activity between two forms.
 * Checked shows the day-off layout and sets off type "D". Unchecked shows the partial layout and
 * sets "T". Each branch retitles the toolbar and asks the activity to set up the fields of the
 * form it shows. Both branches end by overwriting the shared CURRENT_SELECTED_REASON_OBJECT
 * preference, so any reason chosen before the toggle is dropped.
 */
package app.ess.request.ui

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
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.reflexisinc.reflexisess43.R

class ChatFragment(val activity : ESSAddDayOfActivity, val startDate : String, val endDate : String) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.findViewById<Toolbar>(ViewIds.toolbar).setTitle(activity.getString(R.string.R_1000000002136))
            activity.findViewById<View>(ViewIds.partialDayOffLayout).visibility = View.GONE
            activity.findViewById<TextView>(ViewIds.requestedDaysTv).visibility = View.GONE
            activity.findViewById<LinearLayout>(ViewIds.dayOffLayout).setVisibility(View.VISIBLE)
            activity.setOffType("D")
            activity.callSetupDayOffFields()
            // The constructor's dates are written into the fields only when the activity was
            // opened from home; otherwise these fields are not touched here.
            if (activity.isFromHome) {
                activity.findViewById<RfxEditText>(ViewIds.etStartDate).setText(startDate)
                activity.findViewById<RfxEditText>(ViewIds.endDateEdt).setText(endDate)
            }
        } else {
            activity.findViewById<Toolbar>(ViewIds.toolbar).setTitle(activity.getString(R.string.R_1000000002137))
            activity.findViewById<LinearLayout>(ViewIds.dayOffLayout).setVisibility(View.GONE)
            activity.findViewById<TextView>(ViewIds.requestedDaysTv).visibility = View.GONE
            activity.findViewById<View>(ViewIds.partialDayOffLayout).visibility = View.VISIBLE
            // The holiday hours row is hidden only in this branch; the checked branch leaves its
            // visibility as it was.
            activity.findViewById<TableRow>(ViewIds.holidayHoursRow).setVisibility(View.GONE)
            activity.setOffType("T")
            activity.callSetupPartialFields()
        }
        // An empty ESSRequestReasonCode replaces the stored one under the same key that
        // TimecardTabListener also resets.
        GlobalPreferences.getInstance().putObject(ReasonCodeType2().type, "CURRENT_SELECTED_REASON_OBJECT", ESSRequestReasonCode())
    }
}

package app.worklocation.ui

import android.content.Intent
import android.view.View
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity
import com.valmeza.android.rws.ess.workLocations.ESSSelectLocationsActivity
import com.reflexisinc.reflexisess43.R

/**
 * Click listener for the "Add work location" screen.
 */
class AddLocationClickListener(val activity: ESSAddAltWorkLocationActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            // The validation step runs only when the input checks pass; otherwise the click does
            // nothing.
            R.id.tvWorkLocationSubmitForApproval -> {
                if (ESSAddAltWorkLocationActivity.isValidInput(activity)) {
                    ESSAddAltWorkLocationActivity.invokeValidateInput(activity)
                }
            }

            R.id.locationFromDateEdt -> ESSAddAltWorkLocationActivity.invokeShowFromDatePicker(activity)
            R.id.locationToDateEdt -> ESSAddAltWorkLocationActivity.invokeShowToDatePicker(activity)
            R.id.locationDescEdt -> ESSAddAltWorkLocationActivity.invokeShowDescriptionDialog(activity)
            R.id.locationCommentEdt -> ESSAddAltWorkLocationActivity.invokeShowCommentDialog(activity)
            R.id.tvWorkLocationCancel -> activity.finish()
            // Request code 7001 matches the result code the select screen sets on add.
            R.id.addMoreLocationsTv -> {
                val intent = Intent(activity, ESSSelectLocationsActivity::class.java)
                activity.startActivityForResult(intent, 7001)
            }
        }
    }
}

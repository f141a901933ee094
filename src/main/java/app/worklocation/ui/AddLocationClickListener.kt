/*
 * Sends each click on the add-location screen to the matching activity method by view id. The two
 * date fields open pickers, the description and comment fields open dialogs, and cancel finishes
 * the screen. The add-more link starts the location picker for a result.
 */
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
        // Ids not listed here fall through the when, so clicks on them do nothing.
        when (v.id) {
            // The request is posted only when the input checks pass; otherwise the click does
            // nothing.
            R.id.tvWorkLocationSubmitForApproval -> {
                if (activity.validateInput()) {
                    activity.loadBasicDetails()
                }
            }

            R.id.locationFromDateEdt -> activity.showFromDatePicker()
            R.id.locationToDateEdt -> activity.showToDatePicker()
            R.id.locationDescEdt -> activity.showDescriptionDialog()
            R.id.locationCommentEdt -> activity.showCommentDialog()
            // Finishes without validating or sending anything, so any unsaved input is dropped.
            R.id.tvWorkLocationCancel -> activity.finish()
            R.id.addMoreLocationsTv -> {
                val intent = Intent(activity, ESSSelectLocationsActivity::class.java)
                // Request code 7001 is also the result code that SelectLocationsClickListener
                // finishes with, and it comes back to this activity's onActivityResult.
                activity.startActivityForResult(intent, 7001)
            }
        }
    }
}

/*
 * Routes clicks on the request details screen to the activity by view id. Adding locations opens
 * ESSSelectLocationsActivity for a result with request code 7001, and OK closes the screen. The
 * other ids each call their matching activity method.
 */
package app.worklocation.ui

import android.content.Intent
import android.view.View
import com.valmeza.android.rws.ess.workLocations.ESSSelectLocationsActivity
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.reflexisinc.reflexisess43.R

internal class RequestDetailsClickListener(private val activity: ESSWorkRequestDetailsActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            R.id.requestAddMoreLocationsTv -> {
                val intent =
                    Intent(activity, ESSSelectLocationsActivity::class.java)
                activity.startActivityForResult(intent, 7001)
            }
            R.id.tvWorkLocationRequestOk -> activity.finish()
            // Resubmits only when isRequestValid returns true; otherwise the click does nothing
            // here.
            R.id.tvResubmitWorkLocationRequest -> if (activity.isRequestValid()) {
                activity.resubmitRequest()
            }
            R.id.requestCommentEdt -> activity.showCommentNote()
            R.id.tvWorkLocationRequestDelete -> activity.deleteRequest()
            R.id.requestDescEdt -> activity.showDescriptionNote()
            // The from and to date fields open pickers instead of taking typed text.
            R.id.requestFromDateEdt -> activity.showFromDatePicker()
            R.id.requestToDateEdt -> activity.showToDatePicker()
            else -> {
            }
        }
    }


}

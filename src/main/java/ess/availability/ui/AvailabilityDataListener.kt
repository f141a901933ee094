/*
 * Opens the review screen for an availability record tapped in the list, launching it from the
 * owner callback's fragment; any exception is logged, not thrown.
 */
package ess.availability.ui

import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import app.availability.adapter.AvailabilityAdapter
import app.log.AppLogger

class AvailabilityDataListener(val owner: AvailRequestsCallback) :
    AvailabilityAdapter.ItemClickListener {
    override fun onItemClick(selectedRec: Int, availabilityData: ESSAvailabilityData) {
        try {
            // 2311 is the request code that AvailabilityRequestsFragment.onActivityResult switches
            // on.
            ESSReviewAvailabilityActivity.launcher.launch(owner.fragment, 2311, availabilityData)
        } catch (e: Exception) {
            AppLogger.error(AvailabilityRequestsFragment.TAG, e)
        }
    }
}

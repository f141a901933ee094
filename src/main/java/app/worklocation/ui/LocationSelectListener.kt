/*
 * Handles a tap on a share request row. It saves the chosen request under "ALT_WORK_REQUEST" and
 * an empty selection under "ALT_SELECTED_LOCATIONS" in the fragment's storage, then opens
 * ESSWorkRequestDetailsActivity for a result. The constructor parameter named fragment is the
 * request callback, so fragment.fragment reaches the tab fragment.
 */
package app.worklocation.ui

import android.content.Intent
import app.log.AppLogger
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData
import ess.worklocation.adapter.ShareRequestAdapter.ShareRequestClickListener

class LocationSelectListener(private val fragment: AltLocationRequestCallback) :
    ShareRequestClickListener {
    override fun onLocationSelected(position: Int, selectedLocatoinRequest: ESSEmployeeShareRequestsData) {
        try {
            fragment.fragment.storage.putObject(EmployeeShareRequestsType().type, "ALT_WORK_REQUEST", selectedLocatoinRequest);
            // Writing an empty list replaces selections left from an earlier request before the
            // details screen reads this key.
            fragment.fragment.storage.putObject(SelectedLocationListWriteType().type, "ALT_SELECTED_LOCATIONS", ArrayList<ESSAltWorkLocation>());

            val intent = Intent(fragment.fragment.activity, ESSWorkRequestDetailsActivity::class.java)
            // The details screen finishes with result code 7002 and an UPDATE_LOCATION extra when
            // locations change.
            fragment.fragment.startActivityForResult(intent, 7002)
        } catch (ex: Exception) {
            // Any failure while storing or starting the activity is logged, not rethrown, so the
            // tap simply does nothing visible.
            AppLogger.error(AltWorkRequestTabFragment.TAG, ex)
        }
    }
}

/*
 * Opens the shift request dialog only while sectionState.flag is unset, and sets it first so
 * repeated clicks do nothing. requestData must be non-null, or !! throws.
 */
package app.norsalin

import android.view.View
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity

class ShiftRequestClickListener(val shiftDetailsActivity: ESSNorsalinShiftDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if(!shiftDetailsActivity.sectionState.flag) {
            shiftDetailsActivity.sectionState.arm()
            NorsalinFragment.showShiftRequestDialog(shiftDetailsActivity.requestData!!, shiftDetailsActivity, FinishOnSuccessCallback(this))
        }
    }
}

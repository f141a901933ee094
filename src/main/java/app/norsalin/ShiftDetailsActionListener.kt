/*
 * Uses the same guard as the share button: while sectionState.flag is false it calls arm() and
 * opens the new request dialog for the activity's shift, reporting through SwapRequestCallback2.
 */
package app.norsalin

import android.view.View
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity

class ShiftDetailsActionListener(val activity: ESSNorsalinShiftDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!activity.sectionState.flag) {
            activity.sectionState.arm()
            NorsalinFragment.showNewRequestDialog(activity.shiftDetail, activity, SwapRequestCallback2(this))
        }
    }

}

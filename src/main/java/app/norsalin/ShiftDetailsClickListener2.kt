/*
 * Opens the drop-shift dialog for the activity's shift, with AddRequestCallback receiving the
 * result. The activity's sectionState is armed before the dialog opens, and clicks made while its
 * flag is set do nothing.
 */
package app.norsalin

import android.view.View
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity

class ShiftDetailsClickListener2(
    val activity: ESSNorsalinShiftDetailsActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!activity.sectionState.flag) {
            activity.sectionState.arm()
            NorsalinFragment.showDropShiftDialog(
                activity.shiftDetail,
                activity,
                AddRequestCallback(this)
            )
        }
    }
}

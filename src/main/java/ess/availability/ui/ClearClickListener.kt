/*
 * On click, reopens the rule editor for the stored index with -1 in place of a picked value.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

class ClearClickListener(activity: ESSAddAvailabilityRequestActivity, index: Int) : View.OnClickListener {
    private val activity: ESSAddAvailabilityRequestActivity = activity
    private val index: Int = index
    override fun onClick(v: View) {
        activity.openRuleEditor(index, -1)
    }

}

/*
 * Forwards a picked Number to openRuleEditor, together with the index this callback was built
 * with.
 */
package ess.availability.ui

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

class IndexedCallback(activity: ESSAddAvailabilityRequestActivity, index: Int) : ResultCallback<Any> {
    private val activity: ESSAddAvailabilityRequestActivity = activity
    private val index: Int = index
    override fun onResult(timeEntryItem: Any) {
        activity.openRuleEditor(index, (timeEntryItem as Number).toInt())
    }

}

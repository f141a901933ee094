/*
 * Applies a picked reason. The index is saved in ruleIndex, the field shows the label from
 * availabilityValues, and the request gets the code from availabilityKeys at the same index, so
 * the two lists must line up.
 */
package ess.availability.ui

import android.widget.EditText
import app.ui.ids.ViewIds
import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

class ReasonCallback(activity: ESSAddAvailabilityRequestActivity) : ResultCallback<Any> {
    private val activity: ESSAddAvailabilityRequestActivity = activity
    override fun onResult(result: Any) {
        activity.ruleIndex = (result as Number).toInt()
        activity.findViewById<EditText>(ViewIds.reasonET).setText(activity.availabilityValues.get(activity.ruleIndex))
        val data = activity.availabilityData
        data.reasonCd = activity.availabilityKeys.get(activity.ruleIndex)
    }

}

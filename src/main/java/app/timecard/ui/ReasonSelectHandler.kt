/*
 * Writes a picked reason description into the reason field and maps it back to its code on the
 * activity.
 */
package app.timecard.ui

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity

internal class ReasonSelectHandler(val activity: ESSTcAddShiftActivity) : ItemActionCallback<String> {

    override fun onAction(itemPosition: Int, response: String) {
        activity.findViewById<EditText>(ViewIds.tcReasonEdt).setText("$response")
        // An empty pick only clears the field and keeps the previous reasonCode.
        if ("$response".isNotEmpty()) {
            val reasonCodeMap = activity.reasonCodeDescMap
            // Reverse lookup by value: with {"R1" to "Late"} and response "Late", reasonCode
            // becomes "R1". If codes share a description, the first in iteration order wins; no
            // match makes next() throw.
            val punchReasonCodeDescMap: Map<String, String?>? = reasonCodeMap?.filterValues { it == "$response" }
            activity.reasonCode = punchReasonCodeDescMap!!.keys.iterator().next()
        }
    }
}

/*
 * When the action completes, sets the details activity's responded flag and then navigates back
 * with onBackPressed.
 */
package app.norsalin

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

class ResponseCancelCallback(val host: RequestActionClickListener) : ResultCallback<Any> {

    override fun onResult(result: Any) {
        host.activity.responded = true
        host.activity.onBackPressed()
    }
}

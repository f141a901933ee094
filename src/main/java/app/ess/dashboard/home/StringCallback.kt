package app.ess.dashboard.home

import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import o.b_2
import o.u

/**
 * Success handler that ignores the response body, so a successful call has no effect here.
 */
class StringCallback(activity: ESSLandingActivity, handler: ServiceCallHandler) : ServiceCallback<String>(handler){
    /**
     * Intentionally empty, the string result is discarded.
     */
    override fun onResponseSuccess(call: b_2<String>, response: u<String>) {

    }
}

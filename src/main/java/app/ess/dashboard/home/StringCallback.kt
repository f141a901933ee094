/*
 * A ServiceCallback for String responses whose only override, onResponseSuccess, does nothing.
 */
package app.ess.dashboard.home

import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class StringCallback(activity: ESSLandingActivity, handler: ServiceCallHandler) : ServiceCallback<String>(handler){
    override fun onResponseSuccess(call: Call<String>, response: Response<String>) {

    }
}

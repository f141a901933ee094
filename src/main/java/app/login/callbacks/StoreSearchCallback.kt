/*
 * Handles the store search reply during login. A reply body with a store ID turns offline geofence
 * mode on, and any other successful reply turns it off. Success and failure both go on to load
 * string resources, so login continues either way.
 */
package app.login.callbacks

import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.ui.common.GeofenceChecker
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import retrofit2.Call
import retrofit2.Response

class StoreSearchCallback(private val activity: ESSLoginActivity, logger: ServiceCallHandler) : ServiceCallback<ESSStoreSearchDao>(logger) {
    public override fun onResponseSuccess(call: Call<ESSStoreSearchDao>, r: Response<ESSStoreSearchDao>) {
        val storeSearchDao: ESSStoreSearchDao? = r.body()
        GeofenceChecker.offlineEnabled = storeSearchDao?.storeId != null
        activity.loadStringResources()
    }

    override fun onFailure(call: Call<ESSStoreSearchDao>, t: Throwable) {
        // The base handling runs before login continues.
        super.onFailure(call, t)
        activity.loadStringResources()
    }
}

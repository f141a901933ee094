/*
 * Applies a single store-search result to HomeFragment, where the result becomes the current store
 * data. A non-null storeId marks the user as in store. It then either loads store details when the
 * clock is enabled or stops the progress bar, and gives a duration-9999 today shift the store's
 * time zone and name before redrawing it. A null storeId marks the user as not in store. In every
 * case the in-store indicator is shown and the status views are refreshed.
 */
package app.ess.clock

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSShiftBasicDetail
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

internal class StoreSearchCallback(private val fragment: HomeFragment, handler: ServiceCallHandler) : ServiceCallback<ESSStoreSearchDao>(handler) {
    override fun onResponseSuccess(call: Call<ESSStoreSearchDao>, response: Response<ESSStoreSearchDao>) {
        HomeFragment.setStoreData(fragment, response.body())
        // The store data is read back through the fragment, and the !! requires the response to
        // carry a body.
        val storeSearchDataStore: ESSStoreSearchDao = HomeFragment.getStoreData(fragment)!!
        if (storeSearchDataStore.storeId != null) {
            HomeFragment.setInStore(fragment, true)
            if (HomeFragment.isClockEnabled(fragment)) {
                HomeFragment.callLoadStoreDetails(fragment, storeSearchDataStore.storeId!!)
            } else {
                fragment.stopProgressBar()
            }
            val todayShift: ESSShiftBasicDetail? = HomeFragment.getTodayShift(fragment)
            if ((null != todayShift) && (todayShift.duration == 9999)) {
                todayShift.unitTimeZone = storeSearchDataStore.timeZone
                if (null != storeSearchDataStore.storeName) {
                    todayShift.unitName = storeSearchDataStore.storeName!!
                }
                HomeFragment.callSetCurrentShift(fragment, HomeFragment.getTodayShift(fragment))
                HomeFragment.updateShiftMessage(fragment)
            }
        } else {
            HomeFragment.setInStore(fragment, false)
        }
        fragment.requireView().findViewById<TextView>(ViewIds.inStoreIndicator).setVisibility(View.VISIBLE)
        HomeFragment.refreshStatusViews(fragment)
    }
}

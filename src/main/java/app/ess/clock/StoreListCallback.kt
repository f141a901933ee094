/*
 * Handles the store list returned for the user's location. It picks the active store, shows a
 * store selector line when several stores come back, and marks whether the user is in a store. A
 * saved SWITCH_STORE_ID preference chooses the store; otherwise the first list entry is used. With
 * a store id, it starts loading store details when the clock is enabled, or else stops the
 * progress bar, and gives a duration-9999 today shift the store's time zone and name. An empty
 * list or a failed call falls back to callSendLocation with the given error message and title.
 */
package app.ess.clock

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.log.AppLogger
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSShiftBasicDetail
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import ess.commons.callback.BaseCallback
import retrofit2.Call
import retrofit2.Response

internal class StoreListCallback(private val fragment: HomeFragment, private val errorMessage: String, private val errorTitle: String) : BaseCallback<ArrayList<ESSStoreSearchDao?>?>() {
    @SuppressLint("SetTextI18n")
    override fun onResponse(call: Call<ArrayList<ESSStoreSearchDao?>?>, response: Response<ArrayList<ESSStoreSearchDao?>?>) {
        try {
            val storeList: ArrayList<ESSStoreSearchDao?>? = response.body()
            // Null and empty lists both take this path, so nothing below sees an empty list.
            if (CollectionUtils2.isEmpty(storeList)) {
                HomeFragment.callSendLocation(fragment, errorMessage, errorTitle)
                return
            }

            HomeFragment.setStoreList(fragment, storeList!!)
            val preferences = HomeFragment.getPreferences(fragment)
            val storeId: String? = preferences.getString("SWITCH_STORE_ID", "")
            var key: String?
            if (!storeId.isNullOrEmpty()) {
                HomeFragment.setStoreIdText(fragment, storeId)
                // Grouping by storeId lets the saved id be looked up directly. With a saved "120"
                // and stores 115 and 120, store 120 is chosen. A saved "999" goes to the else
                // branch, which selects 115 and sets its id as the text.
                val storeListHashMap: MutableMap<String?, ArrayList<ESSStoreSearchDao?>?> = CollectionUtils2.groupBy(HomeFragment.getStoreList(fragment), "storeId") as MutableMap<String?, ArrayList<ESSStoreSearchDao?>?>
                key = HomeFragment.getStoreIdText(fragment)
                if (storeListHashMap.containsKey(key)) {
                    HomeFragment.setStoreData(fragment, storeListHashMap.get(key)!!.get(0))
                } else {
                    HomeFragment.setStoreIdText(fragment, storeList!![0]!!.storeId.toString())
                    HomeFragment.setStoreData(fragment, storeList.get(0)!!)
                }
            } else {
                HomeFragment.setStoreIdText(fragment, storeList!![0]!!.storeId.toString())
                HomeFragment.setStoreData(fragment, storeList.get(0)!!)
            }
            // The selector row and location label appear only for two or more stores, showing for
            // example "120 - Main". With one store they are hidden.
            if (HomeFragment.getStoreList(fragment).size > 1) {
                fragment.requireView().findViewById<LinearLayout>(ViewIds.clockLayout).setVisibility(View.VISIBLE)
                fragment.requireView().findViewById<View>(ViewIds.clockView).setVisibility(View.VISIBLE)
                fragment.requireView().findViewById<View>(ViewIds.clockView1).setVisibility(View.VISIBLE)
                val storePlaceholder: String = "%s - %s"
                val storeData: ESSStoreSearchDao? = HomeFragment.getStoreData(fragment)
                key = storePlaceholder.format(storeData!!.storeId, storeData.storeName)
                fragment.requireView().findViewById<TextView>(ViewIds.locationTV).setText(key)
            } else {
                fragment.requireView().findViewById<LinearLayout>(ViewIds.clockLayout).setVisibility(View.GONE)
                fragment.requireView().findViewById<View>(ViewIds.clockView).setVisibility(View.GONE)
                fragment.requireView().findViewById<View>(ViewIds.clockView1).setVisibility(View.GONE)
            }
            // In-store status depends on the first entry's storeId. Store details are loaded only
            // when the clock is enabled; otherwise the progress bar is stopped here.
            if (null != storeList.get(0)!!.storeId) {
                HomeFragment.setInStore(fragment, true)
                if (HomeFragment.isClockEnabled(fragment)) {
                    HomeFragment.callLoadStoreDetails(fragment, HomeFragment.getStoreData(fragment)!!.storeId!!)
                } else {
                    fragment.stopProgressBar()
                }
                val todayShift: ESSShiftBasicDetail? = HomeFragment.getTodayShift(fragment)
                if ((null != todayShift) && (todayShift.duration == 9999)) {
                    val storeSearchDataStore: ESSStoreSearchDao? = HomeFragment.getStoreData(fragment)
                    todayShift.unitTimeZone = storeSearchDataStore!!.timeZone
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
        } catch (e: Exception) {
            AppLogger.error(HomeFragment.TAG, e)
        }
    }

    /**
     * On a failed call the selector row is hidden before the location error is sent.
     */
    override fun onFailure(call: Call<ArrayList<ESSStoreSearchDao?>?>, t: Throwable) {
        fragment.requireView().findViewById<LinearLayout>(ViewIds.clockLayout).setVisibility(View.GONE)
        fragment.requireView().findViewById<View>(ViewIds.clockView).setVisibility(View.GONE)
        fragment.requireView().findViewById<View>(ViewIds.clockView1).setVisibility(View.GONE)
        HomeFragment.callSendLocation(fragment, errorMessage, errorTitle)
    }
}

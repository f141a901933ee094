/*
 * Handles the store list lookup for ClockFragment. With no stores, or on failure, it hides the
 * clock menu and falls back to postLocation with the same query and filter. Otherwise it picks the
 * saved store, or the first store, and persists that choice in globalData. It then loads that
 * store's data, or sets clock state 1 when the store has no id.
 */
package app.ess.clock

import app.util.collections.CollectionUtils2
import ess.commons.callback.BaseCallback
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import retrofit2.Call
import retrofit2.Response

class StoreListCallback2(val clockFragment: ClockFragment,
                               val searchQuery: String,
                               val searchFilter: String
)
    : BaseCallback<ArrayList<ESSStoreSearchDao>>() {

    override fun onResponse(call: Call<ArrayList<ESSStoreSearchDao>>?, response: Response<ArrayList<ESSStoreSearchDao>>?) {

        if (CollectionUtils2.isEmpty(response?.body())) {
            clockFragment.setClockMenuVisible(false)
            clockFragment.postLocation(searchQuery,
                searchFilter)
        } else {
            clockFragment.stores = response?.body()!!
            // The store menu is shown only when there is more than one store to switch between.
            if(clockFragment.stores.size == 1){
                clockFragment.setClockMenuVisible(false)
            }else {
                clockFragment.setClockMenuVisible(true)
            }


            val stores : List<ESSStoreSearchDao> = clockFragment.stores
            // Only the first store's id is checked. If it is null, the selection below is skipped
            // and clockFragment.store keeps its earlier value.
            if(stores.isNotEmpty() && stores[0].storeId != null) {

                val globalData = clockFragment.globalData
                // Prefer the store saved as the last switched store, else fall back to the first one
                val storeDao = stores.firstOrNull { e ->
                    e.storeId == globalData.getString("SWITCH_STORE_ID", "")

                }
                if (storeDao != null) {
                    // Equal to storeDao.storeId, because of the match above.
                    clockFragment.storeId = globalData.getString("SWITCH_STORE_ID", "")!!.toString()
                    clockFragment.store = storeDao
                } else {
                    clockFragment.storeId = stores[0].storeId.toString()
                    clockFragment.store = stores[0]
                    // Saving the first store's id makes the next lookup choose it through the
                    // match above.
                    globalData.putString("SWITCH_STORE_ID", clockFragment.storeId)
                }


            }


            // Reaches state 1 when the chosen store lacks an id.
            if (clockFragment.store?.storeId != null) {
                clockFragment.loadStoreData(clockFragment.store?.storeId ?: "")
            } else {
                clockFragment.setClockState(1)
                clockFragment.stopProgressBar()
            }

        }


    }

    override fun onFailure(call: Call<ArrayList<ESSStoreSearchDao>>?, t: Throwable?) {

        // A failed call takes the same fallback as an empty list.
        clockFragment.setClockMenuVisible(false)
        clockFragment.postLocation(searchQuery,
            searchFilter)


    }


}

/*
 * Applies a single store lookup result to ClockFragment. When the store has an id, it loads that
 * store's data and shows the first toolbar menu item with a new title. When the store has no id,
 * or the call fails, it sets clock state 1 and stops the progress bar.
 */
package app.ess.clock

import androidx.appcompat.widget.Toolbar
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

class StoreSearchCallback2(val clockFragment: ClockFragment, handler: ServiceCallHandler)
    : ServiceCallback<ESSStoreSearchDao>(handler){

    override fun onResponseSuccess(call: Call<ESSStoreSearchDao>, response: Response<ESSStoreSearchDao>) {
        // A null body throws here, before any branch runs.
        clockFragment.store = response.body()!!
        if (response.body()?.storeId != null) {
           clockFragment.loadStoreData(response.body()?.storeId ?: "")
            // Requires the toolbar menu to have at least one item.
            clockFragment.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.getItem(0).title = clockFragment.getString(R.string.R_1000000002851)
            clockFragment.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.getItem(0).setVisible(true)

        } else {
            clockFragment.setClockState(1)
            clockFragment.stopProgressBar()
        }


    }

    override fun onResponseFailure() {
        // Failure ends in the same state as a store without an id.
        clockFragment.setClockState(1)
        clockFragment.stopProgressBar()

    }
}

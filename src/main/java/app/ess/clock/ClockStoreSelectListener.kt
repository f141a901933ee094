/*
 * Handles a tap on a store in the activity's search results by recording the store id and closing
 * the activity with the store as its result.
 */
package app.ess.clock

import android.content.Intent
import com.valmeza.android.rws.ess.home.ESSClockStoreActivity
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao

class ClockStoreSelectListener : StoreListAdapter.OnStoreSelectedListener {
    val searchWatcher: ClockStoreSearchWatcher

    constructor(searchWatcher: ClockStoreSearchWatcher) {
        this.searchWatcher = searchWatcher
    }

    override fun onStoreSelected(position: Int, aTitle: ESSStoreSearchDao) {
        // toString() on a null id gives the text "null".
        searchWatcher.activity.storeId = aTitle.storeId.toString();
        var resIntent = Intent()
        resIntent.putExtra("STORE", aTitle);
        // The caller receives the store under the "STORE" extra with result code 1010.
        searchWatcher.activity.setResult(1010, resIntent)
        searchWatcher.activity.finish()
    }
}

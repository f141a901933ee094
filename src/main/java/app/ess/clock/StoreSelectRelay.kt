/*
 * Forwards a store tapped in the filtered search results into the dialog's selection fields
 * without closing the dialog.
 */
package app.ess.clock

import com.valmeza.android.rws.ess.model.ESSStoreSearchDao

class StoreSelectRelay : StoreListAdapter.OnStoreSelectedListener {
    val searchTextWatcher: StoreSearchTextWatcher

    constructor(searchTextWatcher: StoreSearchTextWatcher) {
        this.searchTextWatcher = searchTextWatcher
    }

    /**
     * The three fields are written together, so storeId, selectedIndex and selectedStore describe
     * the same tap.
     */
    override fun onStoreSelected(position: Int, aTitle: ESSStoreSearchDao) {
        searchTextWatcher.dialog.storeId = aTitle.storeId.toString()
        searchTextWatcher.dialog.selectedIndex = position
        searchTextWatcher.dialog.selectedStore = aTitle
    }
}

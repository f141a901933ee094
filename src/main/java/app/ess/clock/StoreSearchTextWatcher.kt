/*
 * Filters a StoreSwitchDialog's store list as the user types in its search field. Each keystroke
 * scans dialog.storeList, rebuilds the matches and installs a new StoreListAdapter on the dialog.
 * Taps in that adapter go through StoreSelectRelay, which only records the choice. The dialog
 * stays open until one of its buttons is pressed.
 */
package app.ess.clock

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import java.util.Locale

class StoreSearchTextWatcher : TextWatcher {
    val dialog: StoreSwitchDialog

    constructor(dialog: StoreSwitchDialog) {
        this.dialog = dialog
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Nothing runs once the field is empty, so the last filtered results stay visible.
        if(dialog.findViewById<EditText>(ViewIds.storeSearchEditText)?.length()!! > 0) {
            var list: ArrayList<ESSStoreSearchDao> = ArrayList()
            // Matching is a case-insensitive substring test; for example, "12" matches id "0123"
            // even if the name does not match.
            if (!CollectionUtils2.isEmpty(dialog.storeList)) {
                // ids and names are lowercased, so the query is too
                val query = s.toString().lowercase(Locale.getDefault())
                var it: Iterator<ESSStoreSearchDao> = dialog.storeList.iterator()
                while(it.hasNext()) {
                    var dao: ESSStoreSearchDao = it.next()
                    // A null id or name counts as not matching.
                    if((dao.storeId?.lowercase(Locale.getDefault())?.contains(query) == true) || dao.storeName?.lowercase(Locale.getDefault())?.contains(query) == true) {
                        list.add(dao)
                    }
                }
                // The adapter in place is refreshed first, and it stays attached when no store
                // matches.
                if(dialog.adapter != null) {
                    dialog.adapter?.notifyDataSetChanged()
                }
                if(CollectionUtils2.isEmpty(list)) {
                    dialog.findViewById<TextView>(ViewIds.storeErrorTv)?.visibility = View.VISIBLE
                    dialog.findViewById<RecyclerView>(ViewIds.storeRecyclerView)?.visibility = View.GONE
                } else {
                    dialog.findViewById<TextView>(ViewIds.storeErrorTv)?.visibility = View.GONE
                    dialog.findViewById<RecyclerView>(ViewIds.storeRecyclerView)?.visibility = View.VISIBLE

                    // After this replacement, selectedIndex values refer to positions in the
                    // filtered list rather than in storeList.
                    dialog.adapter = StoreListAdapter(list, dialog.context!!
                        , dialog.storeId, StoreSelectRelay(this))
                    if (dialog.adapter != null) {
                        dialog.findViewById<RecyclerView>(ViewIds.storeRecyclerView)?.adapter = dialog.adapter!!
                    }
                }
            }
        }
    }
}

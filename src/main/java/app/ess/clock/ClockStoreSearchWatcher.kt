/*
 * Filters the store list of an ESSClockStoreActivity as the user types in its search field and
 * shows the matches. Each keystroke builds a new filtered list from activity.stores and installs a
 * fresh StoreListAdapter on the activity. That adapter reports taps to a ClockStoreSelectListener,
 * which returns the picked store to the caller. The activity's stores, storeAdapter and storeId
 * are read and replaced directly, so they must be set before typing starts.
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
import com.valmeza.android.rws.ess.home.ESSClockStoreActivity
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import java.util.Locale

class ClockStoreSearchWatcher : TextWatcher {
    val activity: ESSClockStoreActivity

    constructor(activity: ESSClockStoreActivity) {
        this.activity = activity
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Runs only while the search field holds text, so clearing it leaves the last filtered
        // list on screen.
        if(activity.findViewById<EditText>(ViewIds.storeSearchEditText)?.length()!! > 0) {
            var list: ArrayList<ESSStoreSearchDao> = ArrayList()
            // Matching is a case-insensitive substring test on id or name; for example, the query
            // "ab" matches id "AB12" and name "Fabrics".
            if (!CollectionUtils2.isEmpty(activity.stores)) {
                // ids and names are lowercased, so the query is too
                val query = s.toString().lowercase(Locale.getDefault())
                var it: Iterator<ESSStoreSearchDao> = activity.stores?.iterator()!!
                while(it.hasNext()) {
                    var dao: ESSStoreSearchDao = it.next()
                    // A null id or name counts as not matching the query.
                    if((dao.storeId?.lowercase(Locale.getDefault())?.contains(query) == true) || dao.storeName?.lowercase(Locale.getDefault())?.contains(query) == true) {
                        list.add(dao)
                    }
                }
                // This refreshes the adapter already in place before a new one may replace it
                // below.
                if(activity.storeAdapter != null) {
                    activity.storeAdapter?.notifyDataSetChanged()
                }
                // With no matches, the error text is shown and the list is hidden, but the
                // previous adapter stays attached.
                if(CollectionUtils2.isEmpty(list)) {
                    activity.findViewById<TextView>(ViewIds.storeErrorTv)?.visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(ViewIds.storeRecyclerView)?.visibility = View.GONE
                } else {
                    activity.findViewById<TextView>(ViewIds.storeErrorTv)?.visibility = View.GONE
                    activity.findViewById<RecyclerView>(ViewIds.storeRecyclerView)?.visibility = View.VISIBLE
                    // Selection positions reported by this adapter index the filtered list, not
                    // activity.stores.
                    activity.storeAdapter = (StoreListAdapter(list, activity
                        , activity.storeId, ClockStoreSelectListener(this)))
                    if (activity.storeAdapter != null) {
                        activity.findViewById<RecyclerView>(ViewIds.storeRecyclerView)?.adapter = activity.storeAdapter!!
                    }
                }
            }
        }
    }
}

/*
 * Fills the swap popup's list with non-home store units from the service, or shows a message when
 * the call fails or returns none. On success every value of nonHomeContactInfoDataMap becomes an
 * entry in a UnitSelectionAdapter, which also receives the popup's error text view. The map keys
 * are not kept. Failure and empty results put different strings on the same no-data view. The
 * loading indicator is hidden on each path.
 */
package app.norsalin

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap
import com.valmeza.android.rws.ess.model.ESSUnitData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class NonHomeStoreCallback(val screen: SwapAssociateSelectionPopup, handler: ServiceCallHandler) : ServiceCallback<ESSNonHomeStoreDetailsMap>(handler) {
    override fun onResponseFailure() {
        screen.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility = View.GONE
        screen.findViewById<RecyclerView>(ViewIds.listRecycler).visibility = View.GONE
        screen.findViewById<TextView>(ViewIds.noDataTV).visibility = View.VISIBLE
        screen.findViewById<TextView>(ViewIds.noDataTV).text = screen.context.getString(R.string.R_1000000002780)
    }

    override fun onResponseSuccess(call: Call<ESSNonHomeStoreDetailsMap>, response: Response<ESSNonHomeStoreDetailsMap>) {
        val units = mutableListOf<ESSUnitData>()
        // A null body or a null map leaves units empty, so the else branch shows the no-data
        // message. Map iteration order decides the order of the list rows.
        response.body()?.nonHomeContactInfoDataMap?.forEach {
            units.add(it.value)

        }
        if (units.size > 0) {
            val recycler = screen.findViewById<RecyclerView>(ViewIds.listRecycler)
            // The adapter is set before the list is made visible, so the recycler never shows an
            // old adapter.
            recycler.adapter = UnitSelectionAdapter(units, screen.findViewById(ViewIds.errorTV))

            screen.findViewById<RecyclerView>(ViewIds.listRecycler).visibility = View.VISIBLE
            screen.findViewById<TextView>(ViewIds.noDataTV).visibility = View.GONE
        } else {
            screen.findViewById<RecyclerView>(ViewIds.listRecycler).visibility = View.GONE
            screen.findViewById<TextView>(ViewIds.noDataTV).visibility = View.VISIBLE
            screen.findViewById<TextView>(ViewIds.noDataTV).text = screen.context.getString(R.string.R_1000000002641)
        }
        screen.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility = View.GONE
    }
}

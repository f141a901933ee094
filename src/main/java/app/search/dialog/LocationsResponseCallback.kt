/*
 * Handles a successful location lookup for a SearchDialog by either showing the dialog's error
 * text or filling its list. A non-empty result is sorted and sets the popup size. It then gets a
 * fresh layout manager and a LocationAdapter, whose taps go through LocationSelectHandler back
 * into the dialog's selectedLocation.
 */
package app.search.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.popup.note.PopupSize
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.util.collections.CollectionUtils2
import ess.timecard.adapter.LocationAdapter
import com.valmeza.android.rws.ess.timecard.model.ESSLocationsData
import retrofit2.Call
import retrofit2.Response

class LocationsResponseCallback(val dialog: SearchDialog<*>, serviceCallHandler: ServiceCallHandler) : ServiceCallback<List<ESSLocationsData>>(serviceCallHandler) {

    override fun onResponseSuccess(call: Call<List<ESSLocationsData>>, response: Response<List<ESSLocationsData>>) {
        // An empty result hides the list and shows the error text, leaving any earlier adapter
        // attached but invisible.
        if (CollectionUtils2.isEmpty(response.body())) {
            dialog.findViewById<RecyclerView>(ViewIds.dialogRecyclerView)!!.visibility = View.GONE
            dialog.findViewById<TextView>(ViewIds.dialogErrorTv)!!.visibility = View.VISIBLE

        } else {
            dialog.findViewById<RecyclerView>(ViewIds.dialogRecyclerView)!!.visibility = View.VISIBLE
            dialog.findViewById<TextView>(ViewIds.dialogErrorTv)!!.visibility = View.GONE

            CollectionUtils2.sortByField(response.body(), "unitId", true)

            // More than four locations, e.g. 5, switch the popup to FULL_SCREEN; 4 or fewer keep
            // it FIXED.
            dialog.size = if ((response.body()?.size ?: 0) > 4) PopupSize.FULL_SCREEN else PopupSize.FIXED

            val linearLayoutManager = LinearLayoutManager(dialog.context, LinearLayoutManager.VERTICAL, false)
            dialog.findViewById<RecyclerView>(ViewIds.dialogRecyclerView)!!.layoutManager = linearLayoutManager

            // A null body yields an empty list here; the new adapter replaces any adapter from an
            // earlier response.
            dialog.locationAdapter = LocationAdapter(response.body() ?: ArrayList<ESSLocationsData>(), dialog.context, LocationSelectHandler(this))
            dialog.findViewById<RecyclerView>(ViewIds.dialogRecyclerView)!!.adapter = dialog.locationAdapter
        }

    }
}

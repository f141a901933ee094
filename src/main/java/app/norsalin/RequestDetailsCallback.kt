/*
 * Fills the request details screen when the shift list for a request arrives. It hides the loader,
 * wraps the shifts in a SwapShiftDialog.ShiftListAdapter, stores that adapter on the activity as
 * actionListener and shows it in the response list.
 */
package app.norsalin

import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class RequestDetailsCallback(private val activity: ESSNorsalinRequestDetailsActivity, private val view: View,
                             handler: ServiceCallHandler) :
    ServiceCallback<MutableList<ESSShiftDetailData>>(handler) {
    override fun onResponseSuccess(call: Call<MutableList<ESSShiftDetailData>>, response: Response<MutableList<ESSShiftDetailData>>) {
        view.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility=View.GONE
        // A null body becomes an empty list, so the adapter is still built and set.
        val reqItems = response.body() ?: ArrayList()
        // tradeReqDetailsLL is looked up on the activity rather than on view, and the TextView is
        // new and not attached to any layout.
        activity.actionListener = SwapShiftDialog.ShiftListAdapter(reqItems, TextView(activity), activity.findViewById<LinearLayout>(ViewIds.tradeReqDetailsLL),true)
        view.findViewById<RecyclerView>(ViewIds.responseRv).adapter=activity.actionListener
        view.findViewById<View>(ViewIds.btmDivider).visibility=View.GONE
    }
}

/*
 * Receives the shift details returned by the service call and shows them in the shift details
 * activity. It hides the loading indicator, wraps the items in a SwapShiftDialog.ShiftListAdapter
 * and stores that adapter on the activity's responseCallback field. It then attaches the same
 * adapter to the response RecyclerView and hides the bottom divider.
 */
package app.norsalin

import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Service callback handler for shift details with swap request info.
 * On success, hides the loading indicator and fills the response RecyclerView.
 */
class ShiftDetailsCallHandler(
    private val activity: ESSNorsalinShiftDetailsActivity,
    private val view: View,
    formName: ServiceCallHandler
) : ServiceCallback<MutableList<ESSShiftDetailData>>(formName) {
    /**
     * Only the success path is handled here. Views are looked up in the given view, while the
     * trade request details layout comes from the activity.
     */
    override fun onResponseSuccess(call: Call<MutableList<ESSShiftDetailData>>, response: Response<MutableList<ESSShiftDetailData>>) {
        // Hide loading view
        view.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility = View.GONE

        val data = response.body()
        // A null body is shown as an empty list instead of failing.
        val items = data ?: java.util.ArrayList<ESSShiftDetailData>()

        // Set up response adapter
        activity.responseCallback =
            SwapShiftDialog.ShiftListAdapter(
                items,
                TextView(activity),
                activity.findViewById<LinearLayout>(ViewIds.tradeReqDetailsLL),
                true
            )

        // The same instance held in responseCallback is the one the list displays.
        view.findViewById<RecyclerView>(ViewIds.responseRv).adapter =
            activity.responseCallback

        view.findViewById<View>(ViewIds.btmDivider).visibility = View.GONE
    }
}

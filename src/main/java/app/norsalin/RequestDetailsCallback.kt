package app.norsalin

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSShiftRequestDetailsData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Fills the details list when the request-details call succeeds.
 */
class RequestDetailsCallback(private val activity: ESSNorsalinRequestDetailsActivity, private val view: View,
                             handler: ServiceCallHandler) :
    ServiceCallback(handler) {
    override fun onResponseSuccess(call: Call<*>, response: Response<*>) {
        view.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility=View.GONE
        // A null body becomes an empty list, so the adapter is always set.
        val reqItems = response.body() as List<ESSShiftRequestDetailsData>? ?: ArrayList()
        // The adapter is stored on the activity as its action listener, with a throwaway TextView.
        activity.actionListener = RequestDetailsAdapter.RequestDetailItemsInfo(reqItems, TextView(activity), activity.findViewById<LinearLayout>(ViewIds.tradeReqDetailsLL),true)
        view.findViewById<RecyclerView>(ViewIds.responseRv).adapter=activity.actionListener
        // The bottom divider is hidden once the details are shown.
        view.findViewById<View>(ViewIds.btmDivider).visibility=View.GONE
    }
}

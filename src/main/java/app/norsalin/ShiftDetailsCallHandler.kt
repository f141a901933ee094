package app.norsalin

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
) : ServiceCallback(formName) {
    override fun onResponseSuccess(call: Call<*>, response: Response<*>) {
        // Hide loading view
        view.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility = View.GONE

        // A null body is shown as an empty list, not treated as an error.
        val data = response.body() as List<*>?
        val items = data ?: java.util.ArrayList<Any>()

        // Set up response adapter
        ESSNorsalinShiftDetailsActivity.setResponseAdapter(
            activity,
            ShiftListAdapter(
                items,
                TextView(activity),
                activity.findViewById<LinearLayout>(ViewIds.tradeReqDetailsLL),
                true
            )
        )

        // The adapter is read back from the activity after it is stored there, rather than using
        // the newly built one directly.
        view.findViewById<RecyclerView>(ViewIds.responseRv).adapter =
            ESSNorsalinShiftDetailsActivity.getResponseCallback(activity)

        view.findViewById<View>(ViewIds.btmDivider).visibility = View.GONE
    }
}

/*
 * Fills the leave balance screen from the accrual balance service reply, then stops the fragment's
 * progress indicator. A non-empty body hides the error text, shows the list and gives it a new
 * adapter. Otherwise the error text is shown and the list is hidden.
 */
package app.ess.request.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.collections.CollectionUtils2
import ess.accrual.ui.AccrualBalanceAdapter
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAccrualBalanceType
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList

class AccrualBalanceCallback(private val fragment: LeaveBalanceFragment, callHandler: ServiceCallHandler) : ServiceCallback<List<ESSAccrualBalanceType>>(callHandler) {
    override fun onResponseSuccess(call: Call<List<ESSAccrualBalanceType>>, response: Response<List<ESSAccrualBalanceType>>) {
        if (!CollectionUtils2.isEmpty(response.body())) {
            fragment.requireView().findViewById<TextView>(ViewIds.accrualBalanceErrTv).visibility = View.GONE
            fragment.requireView().findViewById<RecyclerView>(ViewIds.rviewAccural).visibility = View.VISIBLE
            // The `?: ArrayList()` only satisfies the nullable type, because this branch runs only
            // for a non-empty body; requireView and requireContext throw if the fragment is
            // detached.
            fragment.requireView().findViewById<RecyclerView>(ViewIds.rviewAccural).adapter = AccrualBalanceAdapter(fragment.requireContext(),response.body() ?: ArrayList())
        } else {
            fragment.requireView().findViewById<TextView>(ViewIds.accrualBalanceErrTv).visibility = View.VISIBLE
            fragment.requireView().findViewById<RecyclerView>(ViewIds.rviewAccural).visibility = View.GONE
        }
        // Runs after either branch, so the indicator started in LeaveBalanceFragment.onResume is
        // stopped whatever the body held.
        fragment.stopProgressBar()
    }

}

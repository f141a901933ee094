/*
 * Handles a successful accrual balance response for AccrualBalanceFragment. An empty or missing
 * list shows the error text and hides the list; otherwise it hides the error, shows the list and
 * installs a new adapter over the returned entries. The progress bar is stopped after either
 * branch.
 */
package ess.accrual.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAccrualBalanceType
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * In loadBalances, handler is the same fragment, passed on to the ServiceCallback base.
 */
class AccrualBalanceResponseHandler(private val fragment: AccrualBalanceFragment, handler: ServiceCallHandler) : ServiceCallback<List<ESSAccrualBalanceType>>(handler) {
    override fun onResponseSuccess(call: Call<List<ESSAccrualBalanceType>>, response: Response<List<ESSAccrualBalanceType>>) {
        if(CollectionUtils2.isEmpty(response.body())) {
            fragment.requireView().findViewById<TextView>(ViewIds.accrualBalanceErrTv).visibility = View.VISIBLE
            fragment.requireView().findViewById<ViewGroup>(ViewIds.rviewAccural).visibility = View.GONE
        } else {
            fragment.requireView().findViewById<TextView>(ViewIds.accrualBalanceErrTv).visibility = View.GONE
            fragment.requireView().findViewById<ViewGroup>(ViewIds.rviewAccural).visibility = View.VISIBLE

            // The elvis fallback only satisfies the adapter's non-null list parameter.
            fragment.requireView().findViewById<RecyclerView>(ViewIds.rviewAccural).adapter = AccrualBalanceAdapter(
                    fragment.requireContext(), response.body() ?: mutableListOf<ESSAccrualBalanceType>()
            )
        }
        fragment.stopProgressBar()
    }
}

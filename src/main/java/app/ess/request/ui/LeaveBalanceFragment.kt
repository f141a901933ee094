/*
 * Screen listing accrual balances. onViewCreated sets the list's layout manager and dividers once
 * per view. Each onResume shows the progress indicator and requests balances for today.
 * AccrualBalanceCallback then fills or hides the list and stops the indicator. The fragment passes
 * itself as both the UI owner and the ServiceCallHandler of that callback.
 */
package app.ess.request.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ess.api.AccrualBalanceApi
import app.calendar.ui.DividerDecoration
import app.network.ApiClient
import app.timecard.ui.CachedViewFragment
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.reflexisinc.reflexisess43.R
import java.util.Date

/**
 * Fragment showing the accrual balances as of the current date.
 */
class LeaveBalanceFragment : CachedViewFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_leave_balance, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Today's date as an eight-digit yyyyMMdd key, the form the service is given; this runs on
        // every resume, so returning to the screen always refetches the balances.
        val requestDateSkey = DateUtils.formatDate(Date(), "yyyyMMdd")
        startProgressBar()
        val client = ApiClient.createService(AccrualBalanceApi::class.java)
        client.getAccrualBalances(requestDateSkey).enqueue(AccrualBalanceCallback(this, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ViewIds.rviewAccural)
            .layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(ViewIds.rviewAccural)
            .addItemDecoration(DividerDecoration(activity!!, RecyclerView.VERTICAL))
    }

    companion object {
        /**
         * Creates a new instance of [LeaveBalanceFragment] with the given title.
         */
        fun newInstance(title: String): LeaveBalanceFragment {
            val fragment = LeaveBalanceFragment()
            fragment.title = title
            return fragment
        }
    }
}

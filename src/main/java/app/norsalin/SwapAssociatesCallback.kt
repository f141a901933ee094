/*
 * Handles the swap associates service result for the selection popup. On success with at least one
 * employee it installs an AssociateSelectionAdapter. It then requests norsalin data for those
 * person ids, passing the popup data's startDateSkey as both bounds, an empty string list, and a
 * ListRefreshCallback wrapping this callback. Both no-data paths show a message on the same view.
 */
package app.norsalin

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSSwapAssociatesResponse
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList

/**
 * Fills the norsalin list with swap associates, or shows a no-data message when the call fails
 * or returns no employees.
 */
class SwapAssociatesCallback(val screen: SwapAssociateSelectionPopup, handler: ServiceCallHandler) : ServiceCallback<ESSSwapAssociatesResponse>(handler) {
    override fun onResponseFailure() {
        screen.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility = View.GONE
        screen.findViewById<RecyclerView>(ViewIds.listRecycler).visibility = View.GONE
        screen.findViewById<TextView>(ViewIds.noDataTV).visibility = View.VISIBLE
        screen.findViewById<TextView>(ViewIds.noDataTV).text = screen.context.getString(R.string.R_1000000002780)
    }

    override fun onResponseSuccess(call: Call<ESSSwapAssociatesResponse>, response: Response<ESSSwapAssociatesResponse>) {

        // A null body or null employees list counts as zero. For example, a body whose employees
        // field is null falls to the else branch with the no-data text.
        val employees = response.body()?.employees?.size ?: 0
        if (employees > 0) {
            val recycler = screen.findViewById<RecyclerView>(ViewIds.listRecycler)
            recycler.adapter = AssociateSelectionAdapter(response.body()?.employees
                    ?: listOf(), screen.findViewById(ViewIds.errorTV))
            // Collects the personId of every returned employee, in list order, so norsalin data
            // is loaded for exactly these associates.
            val personIds = mutableListOf<Int>()
            response.body()?.employees?.forEach { personIds.add(it.personId) }
            // The popup's own context serves as the ServiceCallHandler for this second call. The
            // list visibility below is set without waiting on ListRefreshCallback.
            NorsalinFragment.loadNorsalinData(SwapAssociateSelectionPopup.getData(screen).startDateSkey,
                    SwapAssociateSelectionPopup.getData(screen).startDateSkey,
                    personIds,
                    ArrayList<String>(),
                    SwapAssociateSelectionPopup.getPopupContext(screen) as ServiceCallHandler,
                    ListRefreshCallback(this))
            screen.findViewById<RecyclerView>(ViewIds.listRecycler).visibility = View.VISIBLE
            screen.findViewById<TextView>(ViewIds.noDataTV).visibility = View.GONE
        } else {
            screen.findViewById<RecyclerView>(ViewIds.listRecycler).visibility = View.GONE
            screen.findViewById<TextView>(ViewIds.noDataTV).visibility = View.VISIBLE
            screen.findViewById<TextView>(ViewIds.noDataTV).text = screen.context.getString(R.string.R_1000000002640)
        }
        // Runs after either branch, so the indicator is hidden whether or not employees came back.
        screen.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility = View.GONE

    }
}

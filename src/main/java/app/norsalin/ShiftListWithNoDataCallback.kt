/*
 * Fills SwapShiftSelectionDialog with the fetched shifts and switches between the list and a
 * no-data label. With one or more shifts the list shows and noDataTV hides; with a null or empty
 * body it is the reverse. The positive button goes to SwapRequestClickListener3, which reads the
 * selection from this adapter.
 */
package app.norsalin

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ShiftListWithNoDataCallback(
    val fragment: SwapShiftSelectionDialog,
    handler: ServiceCallHandler
) : ServiceCallback<MutableList<ESSShiftDetailData>>(handler) {

    override fun onResponseSuccess(call: Call<MutableList<ESSShiftDetailData>>, response: Response<MutableList<ESSShiftDetailData>>) {
        // A null body becomes an empty list, so the adapter never gets null.
        val shifts: List<ESSShiftDetailData> = response.body() ?: ArrayList<ESSShiftDetailData>()
        val errorView = fragment.findViewById<TextView>(ViewIds.errorTV)
        val shiftsList =
            fragment.findViewById<RecyclerView>(ViewIds.shiftsRV)
        val adapter = SwapShiftDialog.ShiftListAdapter(
            shifts, errorView, shiftsList,
            true
        )
        val progressBar = fragment.findViewById<ProgressBar>(ViewIds.loadingIndicator)
        progressBar.setVisibility(View.GONE)
        // Example: a body of 3 shifts gives 3 > 0, so the list shows. A null body counts as 0, so
        // noDataTV shows.
        if ((if (response.body() != null) response.body()!!.size else 0) > 0) {
            shiftsList.setVisibility(View.VISIBLE)
            fragment.findViewById<TextView>(ViewIds.noDataTV).setVisibility(View.GONE)
        } else {
            shiftsList.setVisibility(View.GONE)
            fragment.findViewById<TextView>(ViewIds.noDataTV).setVisibility(View.VISIBLE)
        }
        // The adapter is set even when the list is hidden, so the click listener always has one to
        // query.
        shiftsList.setAdapter(adapter)
        fragment.findViewById<TextView>(ViewIds.tvButtonPositive)
            .setOnClickListener(SwapRequestClickListener3(this, adapter))
    }


}

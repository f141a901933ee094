/*
 * Fills the swap shift dialog with the fetched shifts. A null body becomes an empty list, the
 * loading bar is hidden, and the list is shown with a ShiftListAdapter that also holds the error
 * view. The positive button is then wired to ShiftDetailsClickListener, which gets this callback
 * and the adapter.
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

class ShiftListCallback(dialog: SwapShiftDialog, handler: ServiceCallHandler) : ServiceCallback<MutableList<ESSShiftDetailData>>(handler) {
    /**
     * Set once in init from the constructor argument; every view lookup below goes through it.
     */
    val dialog: SwapShiftDialog

    init {
        this.dialog = dialog
    }

    override fun onResponseSuccess(call: Call<MutableList<ESSShiftDetailData>>, response: Response<MutableList<ESSShiftDetailData>>) {
        val shifts: List<ESSShiftDetailData> = response.body() ?: ArrayList<ESSShiftDetailData>()
        val errorView = dialog.findViewById<TextView>(ViewIds.errorTV)
        val shiftsList = dialog.findViewById<RecyclerView>(ViewIds.shiftsRV)
        val adapter = SwapShiftDialog.ShiftListAdapter(shifts, errorView, shiftsList, true)
        val progressBar = dialog.findViewById<ProgressBar>(ViewIds.loadingIndicator)
        progressBar.setVisibility(View.GONE)
        // The list is made visible even when it is empty, since this callback has no no-data
        // label.
        shiftsList.setVisibility(View.VISIBLE)
        shiftsList.setAdapter(adapter)
        dialog.findViewById<TextView>(ViewIds.tvButtonPositive)
            .setOnClickListener(ShiftDetailsClickListener(this, adapter))
    }


}

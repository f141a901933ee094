package app.ess.request.ui

import android.content.Intent
import app.request.adapter.RequestListAdapter
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest
import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity

/**
 * Row click of the request list: opens the request's details (the adapter has stored it under SELECTED_REQUEST);
 * the details screen answers 6000 with REQUEST_DATE after a cancel or delete, and the list reloads around it.
 */
internal class AccrualDialogCallback(private val fragment: RequestListFragment) : RequestListAdapter.OnRequestClickListener {
    override fun onRequestClicked(request: ESSMonthlyRequest) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), ESSRequestDetailsActivity::class.java), 6000)
    }
}

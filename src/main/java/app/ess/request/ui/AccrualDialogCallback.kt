package app.ess.request.ui

import android.content.Intent
import app.request.adapter.RequestListAdapter
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest
import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity

/**
 * Row click of the request list: opens the request's details (the adapter has stored it under SELECTED_REQUEST)
 * under request code 4000, whose IS_REQUEST_EDIT answer (the details' edit action) opens the request form.
 */
internal class AccrualDialogCallback(private val fragment: RequestListFragment) : RequestListAdapter.OnRequestClickListener {
    override fun onRequestClicked(request: ESSMonthlyRequest) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), ESSRequestDetailsActivity::class.java), 4000)
    }
}

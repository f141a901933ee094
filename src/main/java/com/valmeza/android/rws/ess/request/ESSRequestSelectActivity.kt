/*
 * AddRequestAdapter shows two RequestItem rows and forwards each click, with the row's position,
 * to one RequestTypeSelectListener. The balance check runs in two halves. First,
 * reloadLeaveBalances sets balancesRequested, clears the stored balances and starts the call. Then
 * the overridden stopProgressBar finishes the job when the progress stops. The flag links the two
 * halves, so a progress stop from any other source opens no popup.
 */
package com.valmeza.android.rws.ess.request

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.ess.api.LeaveRequestApi
import app.ess.base.BaseActivity
import app.ess.request.ui.AccrualBalanceCallback2
import app.ess.request.ui.CheckBalanceClickListener
import app.ess.request.ui.LeaveBalanceListTypeToken
import app.ess.request.ui.ReasonCodePickerDialog
import app.ess.request.ui.RequestTypeSelectListener
import app.ess.request.ui.SelectBackListener
import app.log.AppLogger
import app.network.ApiClient
import app.request.adapter.AddRequestAdapter
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import java.util.Date

/**
 * Pick the kind of leave to request: day off (position 0) or time off (position 1), opened in ESSAddDayOfActivity
 * (RequestTypeSelectListener). Check my balance: the balances as of today are fetched (AccrualBalanceCallback2 keeps
 * them as CHECK_ACCRUAL_BALANCE and stops the progress) and then shown read-only in the reason-code popup.
 */
class ESSRequestSelectActivity : BaseActivity() {

    /**
     * Declares the type-row callback; the adapter's lambda passes the position and item to it in
     * the same order.
     */
    object RequestSelectListeners {
        interface RequestTypeSelectCallback {
            fun onRequestTypeSelected(position: Int, aTitle: ESSAddRequestActivity.RequestItem)
        }
    }

    /** True from a balance reload until its progress stops. */
    private var balancesRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_request_select_activity)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(SelectBackListener(this))
        // The list order fixes the positions: index 0 is the day-off title and index 1 the
        // time-off title.
        val items = listOf(
            ESSAddRequestActivity.RequestItem(getString(R.string.R_1000000002125)),
            ESSAddRequestActivity.RequestItem(getString(R.string.R_1000000002127))
        )
        val typeSelectCallback = RequestTypeSelectListener(this)
        val list = findViewById<RecyclerView>(ViewIds.addRequestOptionRecyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = AddRequestAdapter(this, items) { position, item -> typeSelectCallback.onRequestTypeSelected(position, item) }
        findViewById<TextView>(ViewIds.tvCheckMyBalance).setOnClickListener(CheckBalanceClickListener(this))
    }

    private fun reloadLeaveBalances() {
        try {
            // Set before the call so that the stopProgressBar ending the reload knows to show the
            // balances.
            balancesRequested = true
            // A failed reload then leaves nothing to show.
            GlobalPreferences.getInstance().remove("CHECK_ACCRUAL_BALANCE")
            // Today's date as yyyyMMdd.
            ApiClient.createService(LeaveRequestApi::class.java).getLeaveAccruals(DateUtils.formatDate(Date(), "yyyyMMdd"))
                .enqueue(AccrualBalanceCallback2(this, this))
        } catch (e: Exception) {
            // This goes through the override, which clears the flag. A popup still opens if the
            // balance key was stored and not yet removed when the exception was thrown.
            stopProgressBar()
            AppLogger.error(TAG, e)
        }
    }

    /** The end of a balance reload: the balances it stored, if any, are shown. */
    override fun stopProgressBar() {
        super.stopProgressBar()
        if (balancesRequested) {
            // Cleared first, so one reload opens at most one popup.
            balancesRequested = false
            if (GlobalPreferences.getInstance().getObject<Any>(LeaveBalanceListTypeToken().type, "CHECK_ACCRUAL_BALANCE") != null) {
                // The selection listener does nothing, so picking a reason in the popup changes
                // nothing on this screen.
                ReasonCodePickerDialog(this, "", object : ReasonCodePickerDialog.SelectionListener {
                    override fun onReasonSelected(reason: ESSRequestReasonCode, dueByEdited: Boolean, commentsEdited: Boolean) {
                    }
                }).show()
            }
        }
    }

    companion object {
        val TAG = "\$" + ESSRequestSelectActivity::class.java.simpleName + "\$"

        /**
         * Exposes the private reload to classes outside the activity.
         */
        fun reloadLeaveBalances(activity: ESSRequestSelectActivity) {
            activity.reloadLeaveBalances()
        }
    }
}

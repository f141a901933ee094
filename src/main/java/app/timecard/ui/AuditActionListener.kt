/*
 * Builds the audit rows from the cached TC_AUDIT_LIST each time the view is created. Every detail
 * is stamped with its parent audit's time, user and source, numbered, then filtered by the date
 * chosen on TimecardFragment. Checks come back through onCheckedItemsChanged, which replaces
 * selectedRows. Approve sends those rows at once, and disapprove only after a confirm dialog. Both
 * go through reviewAudits, which posts one request and leaves the reply to
 * AuditListResponseCallback.
 */
package app.timecard.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.dialog.TimedDialog
import app.ess.api.TimecardApi
import app.log.AppLogger
import app.network.ApiClient
import app.ui.ids.ViewIds
import com.google.gson.reflect.TypeToken
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.timecard.ESSAuditDetailsActivity
import com.valmeza.android.rws.ess.timecard.model.ESSApproveAuditData
import com.valmeza.android.rws.ess.timecard.model.ESSAuditApprovePost
import com.valmeza.android.rws.ess.timecard.model.ESSAuditData
import com.valmeza.android.rws.ess.timecard.model.ESSAuditDetailsData
import ess.timecard.adapter.AuditTabAdapter

/**
 * Audit tab of the timecard: every change made to the week (one row per changed value), for the
 * day picked in the calendar or for the whole week. The associate approves or disapproves the
 * rows checked; a row opens its details.
 */
class AuditActionListener : CachedViewFragment(), AuditTabAdapter.AuditTabCallbacks {

    /** The week's audits (TC_AUDIT_LIST) and the rows shown, one per changed value. */
    private var audits: List<ESSAuditData>? = null
    /**
     * Null until onViewCreated runs; after that it holds only the rows that passed the date
     * filter.
     */
    private var rows: List<ESSAuditDetailsData>? = null
    private var auditTabAdapter: AuditTabAdapter? = null
    /**
     * Replaced as a whole by setCheckedItems and onCheckedItemsChanged, and read by reviewAudits;
     * it starts empty.
     */
    private var selectedRows: MutableList<ESSAuditDetailsData> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.timecard_audit_tab_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A missing cache entry gives null, which the loops below treat as no audits.
            audits = GlobalPreferences.getInstance().getObject(object : TypeToken<List<ESSAuditData>>() {}.type, "TC_AUDIT_LIST")
            // The rows carry the time, user and source of the audit they belong to
            val all = ArrayList<ESSAuditDetailsData>()
            for (audit in audits ?: emptyList()) {
                for (detail in audit.auditDetails ?: emptyList()) {
                    // These writes change the detail objects of the loaded list in place, so
                    // getAuditList returns audits whose details already carry these values.
                    detail.auditTime = audit.auditTime
                    detail.auditUser = audit.auditUser
                    detail.auditUserName = audit.auditUserName
                    detail.auditUserProfileId = audit.auditUserProfileId
                    detail.auditSource = audit.auditSource
                    // Dropping the last six digits gives the key that is compared with the
                    // selected date below; for example, an auditTime of 12345678901234 gives
                    // 12345678.
                    detail.auditDate = (audit.auditTime / 1000000L).toInt()
                    // Numbers rows in load order across all audits: two details of the first audit
                    // get 0 and 1, and the next audit's first detail gets 2.
                    detail.checkAuditId = all.size
                    all.add(detail)
                }
            }
            // When a single date is chosen the key is compared as text, so auditDate must print
            // exactly as getSelectedDateKey returns it.
            rows = if (TimecardFragment.isAllDatesSelected()) all
            else all.filter { it.auditDate.toString() == TimecardFragment.getSelectedDateKey() }

            val recyclerView = view.findViewById<RecyclerView>(ViewIds.tcAuditRecyclerView)
            val errorTv = view.findViewById<TextView>(ViewIds.tcAuditErrorTv)
            // With no rows, the list and the approve and disapprove buttons are hidden and no
            // adapter is created. The message then depends on whether the whole week or one date
            // was asked for.
            if (rows.isNullOrEmpty()) {
                recyclerView.visibility = View.GONE
                view.findViewById<View>(ViewIds.auditButtonLayout).visibility = View.GONE
                errorTv.visibility = View.VISIBLE
                errorTv.text = getString(if (TimecardFragment.isAllDatesSelected()) R.string.R_1000000002436 else R.string.R_1000000002484)
            } else {
                errorTv.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                view.findViewById<View>(ViewIds.auditButtonLayout).visibility = View.VISIBLE
                auditTabAdapter = AuditTabAdapter(rows!!, requireContext(), this)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = auditTabAdapter
            }
            // These listeners are attached on both branches, even when the list is hidden; one
            // AuditActionClickListener instance serves both buttons.
            view.findViewById<CheckBox>(ViewIds.auditStatusAllCheckBox).setOnCheckedChangeListener(AuditCheckedListener(this))
            val actionListener = AuditActionClickListener(this)
            view.findViewById<View>(ViewIds.tvApproveAudit).setOnClickListener(actionListener)
            view.findViewById<View>(ViewIds.tvDisapproveAudit).setOnClickListener(actionListener)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    fun getTabAdapter(): AuditTabAdapter? = auditTabAdapter

    fun getAuditItems(): List<ESSAuditDetailsData>? = rows

    fun getAuditList(): List<ESSAuditData>? = audits

    fun getCheckedItems(): List<ESSAuditDetailsData> = selectedRows

    fun setCheckedItems(items: List<ESSAuditDetailsData>) {
        // Copies the given items, so later changes to the caller's list do not alter the
        // selection.
        selectedRows = ArrayList(items)
    }

    /** The rows checked in the list, kept as the selection to approve or disapprove. */
    fun onCheckedItemsChanged(items: Map<*, ESSAuditDetailsData>) {
        // Only the map's values are kept, in the map's own iteration order.
        selectedRows = ArrayList(items.values)
    }

    fun onAuditItemClick(position: Int, item: ESSAuditDetailsData) {
        val intent = Intent(activity, ESSAuditDetailsActivity::class.java)
        intent.putExtra("AUDIT_OBJ", item)
        startActivity(intent)
    }

    /** Approves the checked rows. */
    fun approveAudits() = reviewAudits("A")

    /** Asks before disapproving the checked rows. */
    fun showConfirmDialog() {
        // The left button only dismisses; the right one dismisses and then sends the checked rows
        // with status D.
        TimedDialog(requireContext()).apply {
            type = 1
            title = getString(R.string.R_1000000002072)
            message = getString(R.string.tc_disapprove_audits)
            setLeftButton(R.string.R_1000000002095, DismissDialogListener2)
            rightText = getString(R.string.R_1000000002070)
            rightListener = TimedDialog.DialogClickListener { dialog, _ ->
                dialog.dismiss()
                reviewAudits("D")
            }
            show()
        }
    }

    private fun reviewAudits(status: String) {
        // Without a cached associate, the person id falls back to 0.
        val associate: ESSAssociateBasicDetails? = GlobalPreferences.getInstance()
            .getObject(object : TypeToken<ESSAssociateBasicDetails?>() {}.type, "ASSOCIATE_BASIC_DETAIL")
        // The timecard id and start date come from the first audit alone, or 0 when there are
        // none. Every checked row becomes one entry with its auditId, seqNo and the given status,
        // so with nothing checked an empty list is sent.
        val post = ESSAuditApprovePost(
            associate?.personId ?: 0,
            audits?.firstOrNull()?.timeCardId ?: 0,
            audits?.firstOrNull()?.tcStartDate ?: 0,
            selectedRows.map { ESSApproveAuditData(it.auditId, it.seqNo, status) }
        )
        // Progress starts before the request is queued; the reply goes to
        // AuditListResponseCallback, which gets this fragment in both arguments.
        startProgressBar()
        ApiClient.createService(TimecardApi::class.java).reviewAudits(post)
            .enqueue(AuditListResponseCallback(this, this))
    }

    companion object {
        private val TAG = "\$" + AuditActionListener::class.java.simpleName + "\$"

        fun newInstance(title: String): AuditActionListener {
            val fragment = AuditActionListener()
            fragment.title = title
            return fragment
        }
    }
}

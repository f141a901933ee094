/*
 * A popup dialog for choosing a request reason code, or for browsing leave balances, with every
 * list read from GlobalPreferences. For "DO" and "TO" it loads the matching reason list, marks the
 * previously stored selection and lets the user filter by description. Any other request type
 * shows a read-only list of balances. Per-type title, button text and permission checks are set up
 * in onCreate. confirmSelection then writes the picked reason to CURRENT_SELECTED_REASON_OBJECT
 * and reports it through SelectionListener. If nothing is picked and no stored code exists, it
 * shows an error and leaves the dialog open.
 */
package app.ess.request.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.request.adapter.RequestTypeAdapter2
import app.ui.common.ResourceControl.ControlChecker.isAllowed
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.reflexisinc.reflexisess43.R
import unnamed.DialogOptionClickListener

class ReasonCodePickerDialog(context: Context, private val requestType: String, private val listener: SelectionListener) :
    BasePopupDialog(context) {
    /**
     * Wraps the simple class name in dollar signs for log output, for example
     * "$ReasonCodePickerDialog$".
     */
    private val TAG: String = "\$" + ReasonCodePickerDialog::class.java.simpleName + "\$"
    private val store = GlobalPreferences.getInstance()
    /**
     * Leave balances loaded in init from ACCRUAL_BALANCE. When the stored value is null, no list
     * adapter is built in onCreate, because every adapter is created inside balances?.let.
     */
    private var balances: Map<String, ESSEmpLeaveBalance>? = mutableMapOf()
    /**
     * The full reason list for DO/TO, replaced in onCreate. filterRequestTypes always searches
     * this list rather than the adapter's current one, so clearing the search brings every item
     * back.
     */
    internal var list: List<ESSRequestReasonCode> = ArrayList()
    private var adapter: RequestTypeAdapter2? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The reason picked during this dialog session. While it is null, confirmSelection falls back
     * to the reason already stored in preferences.
     */
    internal var selectedReason: ESSRequestReasonCode? = null
    private var mContext: Context? = context
    var searchString = ""
    init {
        val token = LeaveBalanceMapTypeToken()
        // The cast is unchecked because of type erasure, so a stored map of another shape would
        // only fail when its entries are read.
        balances = store.getObject(token.type, "ACCRUAL_BALANCE") as Map<String, ESSEmpLeaveBalance>?
        searchString =""


    }

    /**
     * Rebuilds the popup body by inflating request_type_popup against the dialog container without
     * attaching it, then passes it to addContent. The !! throws if inflation returns null.
     */
    override fun refresh(){
        super.refresh()
        val searchString=searchString
        val content = LayoutInflater.from(mContext)?.inflate(
            R.layout.request_type_popup,
            findViewById<LinearLayout>(ViewIds.llDialogContainer),
            false
        )!!
        addContent(content)
    }

    /**
     * Filter the list of request types depending on the user's search term.
     *
     * @param filter The value that the user uses to filter the request types.
     */
    fun filterRequestTypes(filter: String?) {
        // Matches case-insensitively on the description. For example, filter "sic" keeps "Sick
        // Leave". An empty filter keeps every item. A null filter throws at the !! only when the
        // list has items.
        val fList: ArrayList<ESSRequestReasonCode> = ArrayList<ESSRequestReasonCode>()
        for (req in list) {
            val desc = req.requestTypeDescription.lowercase()
            if (desc.contains(filter!!.lowercase())) {
                fList.add(req)
            }
        }
        // The adapter stays null for request types other than DO/TO, and when balances is null. In
        // those cases filtering has no visible effect.
        if (adapter != null) {
            adapter!!.list = fList
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSize(PopupSize.FIXED)
        setCornerVisible(true)
        // Failures while setting the corner icon, mandatory flag or button texts are only logged,
        // so the rest of setup still runs.
        try {
            setCornerIcon(R.drawable.ic_save)
            setMandatory(true)
            setPositiveText(mContext!!.getString(R.string.R_1000000002151))
            setNegativeText(mContext!!.getString(R.string.R_1000000002095))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

        // An empty requestType is browse-only. The mandatory and save icons are hidden, and a
        // close icon is shown and wired to option 0. The list below falls to the leave-balance
        // branch.
        if ("" == requestType) {
            setDialogTitle(mContext!!.getString(R.string.R_1000000002180))
            setPositiveText(mContext!!.getString(R.string.R_1000000002070))
            findViewById<ImageView>(ViewIds.requestTypeMandatoryIv).visibility = View.GONE
            findViewById<ImageView>(ViewIds.saveDetailsBtn).visibility = View.GONE
            findViewById<ImageView>(ViewIds.closePopupImg).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.closePopupImg)
                .setOnClickListener(DialogOptionClickListener(0, this))
        } else {
            setDialogTitle(mContext!!.getString(R.string.R_1000000002181))

            if ("DO" == requestType) {

                // Comments count as editable when either the due-by edit or the comments edit
                // permission is allowed. This chooses which of two labels the positive button
                // shows.
                val isAllowedDueByComments = isAllowed(mContext?.getString(R.string.ALLOW_DOFF_DUE_BY_EDIT)!!)
                val isAllowedComments = isAllowedDueByComments || isAllowed(mContext?.getString(R.string.ALLOW_DOFF_COMMENTS_EDIT)!!)
                if (isAllowedComments) {
                    setPositiveText(mContext!!.getString(R.string.R_1000000002151))
                } else {
                    setPositiveText(mContext!!.getString(R.string.R_1000000002070))
                }

            } else if ("TO" == requestType) {
                // Same rule as for DO, but with the time-off permission keys.
                val isAllowedDueByComments = isAllowed(mContext?.getString(R.string.ALLOW_TOFF_DUE_BY_EDIT)!!)
                val isAllowedComments = isAllowedDueByComments || isAllowed(mContext?.getString(R.string.ALLOW_TOFF_COMMENTS_EDIT)!!)
                if (isAllowedComments) {
                    setPositiveText(mContext!!.getString(R.string.R_1000000002151))
                } else {
                    setPositiveText(mContext!!.getString(R.string.R_1000000002070))
                }
            }

            // The search box is only shown for non-empty request types.
            val llSearchLayout = findViewById<FrameLayout>(ViewIds.searchLayout)
            llSearchLayout.setVisibility(View.VISIBLE)
        }

        // The search box drives filterRequestTypes through SearchTextWatcher. The negative button,
        // corner icon and positive button map to options 1, 2 and 3 of DialogOptionClickListener.
        findViewById<EditText>(ViewIds.searchEditText).addTextChangedListener(SearchTextWatcher(this))
        findViewById<TextView>(ViewIds.tvButtonNegative)
            .setOnClickListener(DialogOptionClickListener(1, this))
        findViewById<ImageView>(ViewIds.ivCorner)
            .setOnClickListener(DialogOptionClickListener(2, this))
        findViewById<TextView>(ViewIds.tvButtonPositive)
            .setOnClickListener(DialogOptionClickListener(3, this))
        layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.requestTypeRecyclerView).layoutManager = layoutManager
        when (requestType) {
            "DO" -> {
                // The !! requires DAY_OFF_REQUEST_TYPE to be stored. If it is missing, the
                // exception propagates out of onCreate because this part has no catch.
                list = store.getObject<Any>(
                    ReasonCodeListType().type,
                    "DAY_OFF_REQUEST_TYPE"
                )!! as List<ESSRequestReasonCode>
                // Marks each entry whose code equals the stored selection so the adapter can show
                // it as pre-selected. A stored reason with an empty or null code marks nothing.
                val reason = store.getObject(
                    ReasonCodeToken2().type,
                    "CURRENT_SELECTED_REASON_OBJECT"
                ) as ESSRequestReasonCode?
                if (!StringUtils.isEmpty(reason?.requestTypeCode)) {
                    for (req in list) {
                        if (reason?.requestTypeCode.equals(req.requestTypeCode)) {
                            req.isSelected = true
                        }
                    }
                }
                // Stays null when balances is null, which leaves the RecyclerView without an
                // adapter.
                adapter = balances?.let {
                    RequestTypeAdapter2(
                        context,
                        list,
                        it,
                        RequestReasonSelectListener(list, this)
                    )
                }
                findViewById<RecyclerView>(ViewIds.requestTypeRecyclerView).adapter = adapter
            }
            "TO" -> {
                // Time-off differs from day-off only in the list key, TIME_OFF_REQUEST_TYPE, the
                // token types and the select listener class.
                list = store.getObject<Any>(
                    ReasonCodeFilterListType().type,
                    "TIME_OFF_REQUEST_TYPE"
                )!! as List<ESSRequestReasonCode>
                val reason = store.getObject(
                    ReasonCodeTokenAlt().type,
                    "CURRENT_SELECTED_REASON_OBJECT"
                ) as ESSRequestReasonCode?
                if (!StringUtils.isEmpty(reason?.requestTypeCode)) {
                    for (req in list) {
                        if (reason?.requestTypeCode.equals(req.requestTypeCode)) {
                            req.isSelected = true
                        }
                    }
                }
                adapter = balances?.let {
                    RequestTypeAdapter2(
                        context,
                        list,
                        it,
                        RequestTypeSelectListener2(list, this)
                    )
                }
                findViewById<RecyclerView>(ViewIds.requestTypeRecyclerView).adapter = adapter
            }
            else -> {
                // Covers any other requestType, including empty, and shows the
                // CHECK_ACCRUAL_BALANCE list. Here balances is used only as a null check before
                // building the adapter; the map itself is not passed in.
                val leaveBalances = store.getObject<Any>(
                    LeaveBalanceListType().type,
                    "CHECK_ACCRUAL_BALANCE"
                )!! as List<ESSEmpLeaveBalance>
                val leaveBalanceAdapter: RecyclerView.Adapter<*>? = balances?.let {
                    LeaveBalanceAdapter(mContext!!, leaveBalances)
                }

                findViewById<RecyclerView>(ViewIds.requestTypeRecyclerView).adapter = leaveBalanceAdapter
            }
        }
    }

    /**
     * Stores the chosen reason and passes it to the listener, or only closes the dialog when [close] is set.
     */
    fun confirmSelection(isRequestDueByEdited: Boolean, isRequestCommentsEdited: Boolean, close: Boolean) {
        try {
            // close skips all validation and storage and just dismisses the dialog.
            if (close) {
                this.dismiss()
            } else {
                // Whatever reason is already stored from a previous pick is the fallback when
                // nothing was picked in this session.
                val selectedReasonCodeObj = store.getObject(RequestReasonCodeTypeToken().type,"CURRENT_SELECTED_REASON_OBJECT") as ESSRequestReasonCode?
                if ("" == selectedReasonCodeObj?.requestTypeCode && selectedReason == null) {
                    val tv = findViewById<TextView>(ViewIds.requestTypeErrorTv)
                    tv.visibility = View.VISIBLE
                    tv.setText(mContext?.getString(R.string.R_1000000002512))
                    findViewById<RecyclerView>(ViewIds.requestTypeRecyclerView)
                        ?.smoothScrollToPosition(list.size)
                } else {
                    // A null stored object also passes this check while selectedReason is null. In
                    // that case nothing is written, the listener is not called, and the dialog
                    // simply dismisses.
                    if ((selectedReasonCodeObj?.requestTypeCode != "") && selectedReason == null) {
                        if (selectedReasonCodeObj != null) {
                            // Writes the stored reason back under the same key before reporting
                            // it.
                            GlobalPreferences.getInstance().putObject(
                                ReasonCodeTypeToken().type,
                                "CURRENT_SELECTED_REASON_OBJECT",
                                selectedReasonCodeObj
                            )
                            listener.onReasonSelected(selectedReasonCodeObj, isRequestDueByEdited, isRequestCommentsEdited)
                        }
                    } else {
                        // A pick from this session wins over any stored reason. It is saved first
                        // so the next opening pre-selects it, then passed to the listener.
                        selectedReason?.let {
                            GlobalPreferences.getInstance().putObject(
                                ESSRequestReasonCodeTypeToken().type,
                                "CURRENT_SELECTED_REASON_OBJECT",
                                it
                            )
                        }
                        selectedReason?.let {
                            listener.onReasonSelected(
                                it,
                                isRequestDueByEdited,
                                isRequestCommentsEdited
                            )
                        }
                    }
                    // Dismissal happens only on the non-error path. Any exception above is logged
                    // and leaves the dialog open.
                    dismiss()
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Read-only adapter that shows one leave balance per row, using the request type list item
     * layout.
     */
    class LeaveBalanceAdapter(
        private val mContext: Context,
        private val accrualBalanceList: List<ESSEmpLeaveBalance>
    ) : RecyclerView.Adapter<LeaveBalanceAdapter.BalanceViewHolder>() {
        private val TAG: String = "\$" + LeaveBalanceAdapter::class.java.simpleName + "\$"
        override fun getItemCount(): Int {
            return accrualBalanceList.size
        }

        override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
            val balance = accrualBalanceList[position]
            try {
                // A zero balance leaves the balance text unset. Otherwise the value is joined with
                // its unit; for example, 7.5 and "hours" show as "7.5 hours".
                if (accrualBalanceList[holder.adapterPosition].balance != 0.0) {
                    val availableBalance = holder.itemView.findViewById<TextView>(ViewIds.availBalanceTv)
                    availableBalance
                        .setText(accrualBalanceList[holder.adapterPosition].balance.toString() + " " + accrualBalanceList[holder.adapterPosition].unitUsage)
                }
                val requestTypeDesc = holder.itemView.findViewById<TextView>(ViewIds.requestTypeTv)
                // The description is always set, even when the balance text is skipped.
                requestTypeDesc.text = balance.tmoffCdDesc
            } catch (e: Exception) {
                AppLogger.error(TAG, e)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder {
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.request_type_list_item,parent,false)
            return BalanceViewHolder(itemView)
        }

        /**
         * Returning the position makes each row its own view type, so a row's view is only reused
         * for that same position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        inner class BalanceViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)
    }

    /**
     * Receives the confirmed reason together with the two edit flags that were passed unchanged to
     * confirmSelection.
     */
    interface SelectionListener {
        fun onReasonSelected(
            reason: ESSRequestReasonCode,
            dueByEdited: Boolean,
            commentsEdited: Boolean
        )
    }
}

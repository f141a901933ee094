/*
 * Binds a list of timecard audit records to RecyclerView rows and tracks which rows the user has
 * ticked. At construction it reads description maps, a special-pay list and product features from
 * GlobalPreferences, and each bind looks values up in them. A row shows: a spacer where the next
 * record falls on another day; a selection checkbox whose state lives in checkedItems, keyed by
 * checkAuditId; status, user, review colour and time; and old and new values. For "S" changes,
 * those values are amounts with a unit. Row clicks go to the listener, which must also implement
 * AuditActionListener.
 */
package ess.timecard.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.calendar.ui.ZonedDateFormat
import app.log.AppLogger
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.timecard.ui.AuditActionListener
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSAuditDetailsData
import com.valmeza.android.rws.ess.timecard.model.ESSSpecialPayData
import com.reflexisinc.reflexisess43.R

class AuditTabAdapter(
        private val auditItems:List<ESSAuditDetailsData>,
        private val mContext: Context,
        val listener: AuditTabCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by the select-all box of the audit tab (AuditCheckedListener), which also fills checkedItems.
     */
    var allSelected: Boolean = false
    /**
     * Set in init from PRODUCT_FEATURES. When true, no row shows a checkbox, so checkedItems is
     * not filled from rows.
     */
    private var approveEnabled: Boolean = false
    /**
     * An empty interface with no members. Row clicks reach the caller only through the cast to
     * AuditActionListener in onClick.
     */
    interface AuditTabCallbacks
    /**
     * These lookups are filled once in init and are not reloaded, so preference changes made after
     * construction are not seen by this adapter.
     */
    private var actionDescMap: Map<String, String>? = LinkedHashMap()
    private var typeDescMap: Map<String, String>? = LinkedHashMap()
    private var profileNameMap: Map<String, String>? = LinkedHashMap()
    private var specialPayList: List<ESSSpecialPayData> = ArrayList()
    /**
     * Ticked records, keyed by checkAuditId. A LinkedHashMap keeps the order in which boxes were
     * ticked. A second record with the same id replaces the first.
     */
    var checkedItems: MutableMap<Int, ESSAuditDetailsData> = LinkedHashMap()
    private var productFeatures: Map<String, String>? = LinkedHashMap<String, String>()
    companion object {
        // Used only by the error log in onBindViewHolder.
        private val TAG = StringUtils.buildTag(AuditTabAdapter::class.java, StringUtils.newBuilder("\$"), "\$")
    }
    /**
     * Serves as both the click and the checkbox listener of its row. Both read adapterPosition at
     * event time, so they always act on the record the row currently shows.
     */
    inner class AuditItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        init
        {
            itemView.setOnClickListener(this)
        }
        override fun onCheckedChanged( buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                // Ticking stores the whole record, so callers can read selected records without
                // the list.
                checkedItems.put(auditItems[adapterPosition].checkAuditId, auditItems[adapterPosition])
            } else {
                checkedItems.remove(auditItems[adapterPosition].checkAuditId)
            }
        }
        /**
         * If the listener does not implement AuditActionListener, this cast throws
         * ClassCastException.
         */
        override fun onClick(v: View?) {
            (listener as AuditActionListener).onAuditItemClick(adapterPosition, auditItems[adapterPosition])
        }
    }
    init {
        // The Gson TypeToken carries the generic type Map<String, String>, which erasure would
        // otherwise drop, so getObject can rebuild the stored value as that type.
        var typeToken = object : TypeToken<Map<String, String>>(){}.type
        // The !! here, and on TC_SPECIAL_PAY_LIST, throws during construction if getObject returns
        // null, so these preferences must be present before the adapter is built.
        actionDescMap = GlobalPreferences.getInstance()
                .getObject<Any>(typeToken, "TC_TRANSACTION_TYPE_DESC_MAP")!! as Map<String, String>
        typeToken = object : TypeToken<Map<String, String>>(){}.type
        actionDescMap = GlobalPreferences.getInstance()
                .getObject(typeToken, "TC_AUDIT_ACTION_DESC_MAP") as Map<String, String>?

        typeDescMap = GlobalPreferences.getInstance()
                .getObject(object : TypeToken<Map<String, String>>(){}.type, "TC_AUDIT_TYPE_DESC_MAP") as Map<String, String>?
        profileNameMap = GlobalPreferences.getInstance()
                .getObject(object : TypeToken<Map<String, String>>(){}.type, "PROFILE_ID_VS_NAME_MAP") as Map<String, String>?
        specialPayList = GlobalPreferences.getInstance()
                .getObject<Any>(object : TypeToken<List<ESSSpecialPayData>>(){}.type, "TC_SPECIAL_PAY_LIST")!! as List<ESSSpecialPayData>
        productFeatures = GlobalPreferences.getInstance()
                .getObject(object : TypeToken<Map<String, String>>(){}.type, "PRODUCT_FEATURES") as Map<String, String>?
        approveEnabled = productFeatures!!.containsKey("TCARD_AUDITS_EMP_APPROVE")
    }
    override fun getItemCount(): Int {
        return auditItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder : AuditItemViewHolder = holder as AuditItemViewHolder
        var showHeaderSpace: Boolean = false
        // The yyyyMMdd prefix of each auditTime is compared with that of the next item. Two times
        // on the same day give equal integers and no spacer. The last row never gets a spacer
        // because it has no next item. These parseInt calls sit outside the try, so a parse
        // failure here is not caught by it.
        if (position+1 < auditItems.size) {
            val nextAuditDate = Integer.parseInt(DateUtils.formatDate(auditItems[position + 1].auditTime.toString(), "yyyyMMddHHmmss", "yyyyMMdd"))
            val auditDate = Integer.parseInt(DateUtils.formatDate(auditItems[position].auditTime.toString(), "yyyyMMddHHmmss", "yyyyMMdd"))
            if (nextAuditDate != auditDate) {
                showHeaderSpace = true
            }
        }
        val auditObj = auditItems[position]
        // Any exception below, such as a !! on a null field, is logged, and the row keeps whatever
        // was set before the failure.
        try {
            if (showHeaderSpace) {
                viewHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility = View.VISIBLE
            } else {
                viewHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility = View.GONE
            }
            val description = typeDescMap?.get(auditObj.changeType)
            viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditTxnDescription).text = description
            // The branches are checked in order: approval mode hides every checkbox first; "W" and
            // "E" rows keep the box's space but hide it; all other rows are selectable.
            when {
                approveEnabled -> {
                    viewHolder.itemView.findViewById<CheckBox>(ViewIds.auditCheckBox).visibility = View.GONE
                    viewHolder.itemView.findViewById<View>(ViewIds.viewAuditStatusChange).visibility = View.GONE
                }
                "W" == auditObj.changeType || "E" == auditObj.changeType -> {
                    viewHolder.itemView.findViewById<CheckBox>(ViewIds.auditCheckBox).visibility = View.INVISIBLE
                }
                else -> {
                    viewHolder.itemView.findViewById<CheckBox>(ViewIds.auditCheckBox).visibility = View.VISIBLE
                    // The listener is removed before isChecked is set, so restoring a recycled
                    // row's state does not fire onCheckedChanged and change checkedItems.
                    viewHolder.itemView.findViewById<CheckBox>(ViewIds.auditCheckBox).setOnCheckedChangeListener(null)
                    // Every selectable row shows its own entry in checkedItems.
                    viewHolder.itemView.findViewById<CheckBox>(ViewIds.auditCheckBox).isChecked = checkedItems.containsKey(auditObj.checkAuditId)
                    viewHolder.itemView.findViewById<CheckBox>(ViewIds.auditCheckBox).setOnCheckedChangeListener(viewHolder)
                }
            }
            val auditActionStatus: String? = actionDescMap?.get(auditObj.actionType)
            // For actionType "X" with a non-empty profile id, the profile name replaces the action
            // text. An id missing from profileNameMap gives null, which shows as empty text.
            if ("X" == auditObj.actionType) {
                if (auditObj.auditUserProfileId!!.isNotEmpty()) {
                    viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditStatus).text = profileNameMap!![auditObj.auditUserProfileId]
                }
                else
                {
                    viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditStatus).text = auditActionStatus
                }
            }
            else{
                viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditStatus).text = auditActionStatus
            }
            // This !! throws on a null auditUserName, which the try catches.
            if (auditObj.auditUserName!!.isNotEmpty()) {
                viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditUser).text = auditObj.auditUserName
            } else {
                viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditUser).text = ""
            }

            // This runs after the approveEnabled branch. So for "A" or "D" the status strip
            // becomes visible again even in approval mode. Any other status changes only the
            // colour and keeps the visibility set earlier.
            when(auditObj.eeReviewStatus) {
                "A" -> {
                    viewHolder.itemView.findViewById<View>(ViewIds.viewAuditStatusChange).visibility = View.VISIBLE
                    viewHolder.itemView.findViewById<View>(ViewIds.viewAuditStatusChange).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.green))
                }
                "D" -> {
                    viewHolder.itemView.findViewById<View>(ViewIds.viewAuditStatusChange).visibility = View.VISIBLE
                    viewHolder.itemView.findViewById<View>(ViewIds.viewAuditStatusChange).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.red))
                }
                else -> {
                    viewHolder.itemView.findViewById<View>(ViewIds.viewAuditStatusChange).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.white))
                }
            }

            var time: String
            // Source "C" times are reformatted as plain text. Other sources are parsed into a
            // zoned date-time and formatted with ZonedDateFormat using mContext.
            if ("C" == auditObj.auditSource) {
                time = DateUtils.formatDate(auditObj.auditTime.toString(), "yyyyMMddHHmmss", DatePatterns.slashDateTime).toLowerCase()
                viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditTime).text = time
            } else {
                val userFormat: String = DatePatterns.slashDateTime
                val zonedDateTime = app.timecard.ui.DateUtils.parseDateTime(auditObj.auditTime.toString())
                time = ZonedDateFormat(userFormat,mContext).format(zonedDateTime)
                viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditTime).text = time
            }

            //Old
            time = DateUtils.formatDate(auditObj.adjStartTimeP.toString(), "yyyyMMddHHmmss", DatePatterns.timeOnly).toLowerCase()
            viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditOldValue).text = time
            // The old value is drawn struck through: strikethrough is added to the paint flags
            // taken from the new-value view.
            viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditOldValue).paintFlags = viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditNewValue).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            //New
            time = DateUtils.formatDate(auditObj.adjStartTimeN.toString(), "yyyyMMddHHmmss", DatePatterns.timeOnly).toLowerCase()
            viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditNewValue).text = time

            // For "S" changes, the start times just shown are replaced by amounts, but only where
            // an amount is above zero. A zero or negative amount leaves the time text in place.
            if ("S" == auditObj.changeType) {
                var unitMeasure = ""
                if (!CollectionUtils2.isEmpty(specialPayList)) {
                    // The map is rebuilt on each bind of an "S" row. The unit is found by matching
                    // the record's timeSegmentId.
                    val specialPayMap: Map<Any, ESSSpecialPayData> = CollectionUtils2.toMapByField(specialPayList, "timeSegmentId")
                    if (specialPayMap.containsKey(auditObj.timeSegmentId)) {
                        unitMeasure = specialPayMap[auditObj.timeSegmentId]!!.unitUsage
                    }
                }
                when {
                    // For example, amountN 8 with unit "H" shows 8, a space, and the
                    // R_1000000002468 string. A non-empty unit other than "D" or "H" leaves
                    // unitUsage empty, so the text ends in a space.
                    auditObj.amountN > 0 -> {
                        if (unitMeasure.isNotEmpty()) {
                            var unitUsage = ""
                            when {
                                "D" == unitMeasure -> {
                                    unitUsage = mContext!!.getString(R.string.R_1000000002425)
                                }
                                "H" == unitMeasure -> {
                                    unitUsage = mContext!!.getString(R.string.R_1000000002468)
                                }
                            }
                            viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditNewValue).text = auditObj.amountN.toString() + " " + unitUsage
                        }
                        else {
                            viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditNewValue).text = auditObj.amountN.toString()
                        }
                    }
                }
                when {
                    // Same as the new amount above, applied to the old value view, which keeps its
                    // strikethrough.
                    auditObj.amountP > 0 -> {
                        if (unitMeasure.isNotEmpty()) {
                            var unitUsage = ""
                            when {
                                "D" == unitMeasure -> {
                                    unitUsage = mContext!!.getString(R.string.R_1000000002425)
                                }
                                "H" == unitMeasure -> {
                                    unitUsage = mContext!!.getString(R.string.R_1000000002468)
                                }
                            }
                            viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditOldValue).text = auditObj.amountP.toString() + " " + unitUsage
                        }
                        else {
                            viewHolder.itemView.findViewById<TextView>(ViewIds.tvAuditOldValue).text = auditObj.amountP.toString()
                        }

                    }
                }
            }

        }
        catch(ex: Exception) { AppLogger.error(TAG, ex) }
    }

    /**
     * The row is inflated against the parent without attaching it (attachToRoot is false), because
     * RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(mContext)
                .inflate(R.layout.tc_audit_tab_list_item, parent, false)
        return AuditItemViewHolder(v)
    }

}

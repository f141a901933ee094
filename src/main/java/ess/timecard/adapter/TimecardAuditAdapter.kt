/*
 * Fills a RecyclerView with one row per audit detail entry, using code-to-text maps read from
 * GlobalPreferences when the adapter is built. The init block loads the maps. onBindViewHolder
 * then uses them to turn each entry's change and action codes into text, shows the old and new
 * value as a time or an amount, and shows the review status as a colored bar. The user and time on
 * every row come from the single shared auditData, so all rows show the same user and time. Clicks
 * reach the listener only through a cast to AuditActionListener.
 */
package ess.timecard.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.StringUtils
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import app.calendar.ui.ZonedDateFormat
import app.timecard.ui.AuditActionListener
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSAuditData
import com.valmeza.android.rws.ess.timecard.model.ESSAuditDetailsData
import com.reflexisinc.reflexisess43.R
import java.util.LinkedHashMap
import java.util.Locale

class TimecardAuditAdapter(private val auditItems: List<ESSAuditDetailsData>, private val auditData: ESSAuditData, private val mContext: Context, private val listener: OnAuditItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Maps an action code to its display text. Starts empty and is replaced in init, which runs
     * after these initializers because it is declared later.
     */
    private var actionDescMap: Map<String?, String?>? = LinkedHashMap()
    /**
     * Maps a change-type code to its display text. init assigns it twice, and the value stored
     * under TC_AUDIT_TYPE_DESC_MAP is the one that rows read.
     */
    private var typeDescMap: Map<String?, String?>? = LinkedHashMap()
    override fun getItemCount(): Int {
        return auditItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val v = inflater.inflate(R.layout.tc_audit_list_item, parent, false)
        return AuditItemViewHolder(v)
    }

    /**
     * The header flag is never set for the first or last row. For segment dates [A, A, B], row 1
     * gets it because row 2 differs, and row 2 does not because no row follows it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val auditHolder: AuditItemViewHolder = holder as AuditItemViewHolder
        var displayHeader = false
        // Header space where the next item has another segment date
        if (position != 0) {
            if (position + 1 < auditItems.size && auditItems[position + 1].segmentDateP != auditItems[position].segmentDateP) {
                displayHeader = true
            }
        }
        val data: ESSAuditDetailsData = auditItems[position]
        try {
            if (displayHeader) {
                auditHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility = View.VISIBLE
            } else {
                auditHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility = View.GONE
            }
            // A code missing from the map gives null, and toString() then shows the text "null".
            auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditTxnDescription).text = typeDescMap!![data.changeType].toString()
            var statusDesc: String? = ""
            if (data.actionType.length > 0) {
                statusDesc = actionDescMap!![data.actionType]
            }
            auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditStatus).text = statusDesc.toString()
            // "A" shows a green bar and "D" shows a red bar. Any other status hides the bar but
            // keeps its space, and only this branch sets the row background to white.
            if ("A" == data.eeReviewStatus) {
                auditHolder.itemView.findViewById<View>(ViewIds.vStatusUpdate).visibility = View.VISIBLE
                auditHolder.itemView.findViewById<View>(ViewIds.vStatusUpdate).setBackgroundColor(ContextCompat.getColor(mContext, R.color.green))
            } else if ("D" == data.eeReviewStatus) {
                auditHolder.itemView.findViewById<View>(ViewIds.vStatusUpdate).visibility = View.VISIBLE
                auditHolder.itemView.findViewById<View>(ViewIds.vStatusUpdate).setBackgroundColor(ContextCompat.getColor(mContext, R.color.red))
            } else {
                auditHolder.itemView.findViewById<View>(ViewIds.vStatusUpdate).visibility = View.INVISIBLE
                auditHolder.itemView.findViewById<LinearLayout>(ViewIds.tcAuditListItem).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            }
            val tvOldValue = auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditOldValue)
            val tvNewValue = auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditNewValue)
            // The previous value is shown struck through
            tvOldValue.setPaintFlags(tvNewValue.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            // When both amounts are zero the entry is read as a time change. A zero start time
            // counts as absent, and that text view is not set.
            if (data.amountN == 0.0 && data.amountP == 0.0) {
                if (data.adjStartTimeP != 0L) {
                    auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditOldValue).text = DateUtils.formatDate(data.adjStartTimeP
                        .toString(), "yyyyMMddHHmmss", DatePatterns.ACCESSOR.timeOnly)
                }
                if (data.adjStartTimeN != 0L) {
                    auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditNewValue).text = DateUtils.formatDate(data.adjStartTimeN
                        .toString(), "yyyyMMddHHmmss", DatePatterns.ACCESSOR.timeOnly)
                }
            } else {
                // A zero amount shows as blank, and any other amount shows as Double text: 7.5
                // gives "7.5" and 8.0 gives "8.0".
                auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditNewValue).text = if (data.amountN == 0.0) "" else data.amountN.toString()
                auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditOldValue).text = if (data.amountP == 0.0) "" else data.amountP.toString()
            }
            auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditUser).text = auditData.auditUserName
            // Source "C" formats the raw yyyyMMddHHmmss time and lowercases it in the default
            // locale. Other sources are parsed and then formatted by ZonedDateFormat, with no
            // lowercasing.
            if ("C" == data.auditSource) auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditTime).text = DateUtils.formatDate(auditData
                .auditTime.toString(), "yyyyMMddHHmmss", DatePatterns.ACCESSOR.slashDateTime).lowercase(Locale.getDefault()) else {
                val format: String = ZonedDateFormat(DatePatterns.ACCESSOR.slashDateTime, mContext).format(DateUtils.parseDateTime(auditData
                    .auditTime.toString()))
                auditHolder.itemView.findViewById<TextView>(ViewIds.tvAuditTime).text = format
            }
        } catch (e: Exception) {
            // A failure stops binding at that step, so the row keeps only the parts already set.
            AppLogger.error(TAG, e)
        }
    }

    /**
     * The interface declares no methods. The listener must also implement AuditActionListener, or
     * the cast in onClick throws.
     */
    interface OnAuditItemClickListener
    inner class AuditItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(v: View) {
            val position = adapterPosition
            val clickedItem = auditItems[adapterPosition]
            (listener as AuditActionListener).onAuditItemClick(position, clickedItem)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    companion object {
        /**
         * Log tag used when a bind error is reported.
         */
        val TAG = StringUtils.buildTag(TimecardAuditAdapter::class.java, StringUtils.newBuilder("$"), "$")
    }

    init {
        // One Map<String, String?> type token serves all three lookups.
        val xpressKey = object : TypeToken<Map<String, String?>?>() {}.type
        val nexJson = "TC_TRANSACTION_TYPE_DESC_MAP"
        // The non-null assertion makes construction fail if nothing is stored under this key.
        typeDescMap = GlobalPreferences.getInstance().getObject<Any>(xpressKey, nexJson)!! as Map<String?, String?>
        val nexJsons = "TC_AUDIT_ACTION_DESC_MAP"
        // A missing value leaves actionDescMap null. The assertion at bind then throws inside the
        // try, and the error is logged.
        actionDescMap = GlobalPreferences.getInstance().getObject(xpressKey, nexJsons) as Map<String?, String?>?
        val nexJsons2 = "TC_AUDIT_TYPE_DESC_MAP"
        typeDescMap = GlobalPreferences.getInstance().getObject(xpressKey, nexJsons2) as Map<String?, String?>?
    }
}

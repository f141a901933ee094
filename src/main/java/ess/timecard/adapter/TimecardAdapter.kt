/*
 * Binds a list of punch records to timecard list rows in a RecyclerView. The constructor loads,
 * once, a map from transaction-type code to description out of GlobalPreferences. onBindViewHolder
 * then fills each row from its record and that map: a date-group spacer, the description,
 * scheduled and actual times, an icon picked by description, and missed-punch, warning and audit
 * markers. Row clicks go through the view holder to the listener, which must be a
 * TimecardTabFragment.
 */
package ess.timecard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.timecard.ui.TimecardTabFragment
import app.ui.ids.ViewIds
import app.util.StringUtils
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.calendar.ui.DatePatterns
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData
import com.reflexisinc.reflexisess43.R
import java.util.LinkedHashMap
import java.util.Locale

class TimecardAdapter(private val timecardItems: List<ESSPunchesData>,
                      private val context: Context,
                      private val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keys are transactionType.toString() values. The empty map is replaced in init before any
     * bind happens.
     */
    private var transactionTypeDescriptions: Map<String, String> = LinkedHashMap()

    init {
        // The !! throws if no object is stored under this preference key, so construction fails
        // rather than binding with a null map.
        transactionTypeDescriptions =
        GlobalPreferences.getInstance().getObject<Any>(TransactionTypeDescMapToken().type,
            "TC_TRANSACTION_TYPE_DESC_MAP")!! as Map<String, String>
    }


    override fun getItemCount() = timecardItems.size

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                         position: Int) {
        val viewHolder = holder as TimecardViewHolder

        // Header spacing is shown when the following punch belongs to another shift date
        val displayHeader =
        position != 0 && position + 1 < timecardItems.size &&
        timecardItems[position + 1].shiftDate != timecardItems[position].shiftDate

        val shift = timecardItems[position]

        try {
            if (displayHeader) {
                viewHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility = View.VISIBLE
            } else {
                viewHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility = View.GONE
            }
            shift.shiftDate
            shift.shiftDate
            // The raw code is shown first and stays only if the map below has no description for
            // it.
            viewHolder.itemView.findViewById<TextView>(ViewIds.tcShiftDesc).text =
            shift.transactionType.toString()
            // A zero time means there is none; the TextView is then left as it was.
            if (shift.scheduleTime.toInt() != 0) {
                // The stored number is read as a yyyyMMddHHmmss string and reformatted to a
                // time-only pattern.
                val formattedDate = DateUtils.formatDate(shift.scheduleTime.toString(),
                "yyyyMMddHHmmss", DatePatterns.ACCESSOR.timeOnly)
                viewHolder.itemView.findViewById<TextView>(ViewIds.tcScheduleDurationTv)
                .text = formattedDate.lowercase(Locale.getDefault())
            }
            if (shift.actualTime.toInt() != 0) {
                val formattedDate = DateUtils.formatDate(shift.actualTime.toString(),
                "yyyyMMddHHmmss", DatePatterns.ACCESSOR.timeOnly)
                viewHolder.itemView.findViewById<TextView>(ViewIds.tcActualDurationTv)
                .text = formattedDate.lowercase(Locale.getDefault())
            }
            // The icon, missed-punch, warning and audit state is updated only when the code has a
            // description; otherwise those views keep their inflated or earlier state.
            if (transactionTypeDescriptions.containsKey(shift.transactionType.toString())) {
                var transactionTypeValue =
                transactionTypeDescriptions[shift.transactionType.toString()]
                // Descriptions not listed here leave the icon unchanged and are shown as they are.
                when (transactionTypeValue) {
                    "Break Start" -> {
                        viewHolder.itemView.
                        findViewById<ImageView>(ViewIds.tcImageView).setImageResource(R.drawable.ic_break_start)
                    }
                    "Break End" -> {
                        viewHolder.itemView.
                        findViewById<ImageView>(ViewIds.tcImageView).setImageResource(R.drawable.ic_break_end)
                    }
                    "Meal Start" -> {
                        viewHolder.itemView.
                        findViewById<ImageView>(ViewIds.tcImageView).setImageResource(R.drawable.ic_meal_break_start)
                    }
                    "Meal End" -> {
                        viewHolder.itemView.
                        findViewById<ImageView>(ViewIds.tcImageView).setImageResource(R.drawable.ic_meal_break_end)
                    }
                    "Clock In" -> {
                        viewHolder.itemView.
                        findViewById<ImageView>(ViewIds.tcImageView).setImageResource(R.drawable.ic_shift_start)
                        // Only Clock In and Clock Out swap the displayed text for a string
                        // resource.
                        transactionTypeValue = context.getString(R.string.R_1000000002469)
                    }
                    "Clock Out" -> {
                        viewHolder.itemView.
                        findViewById<ImageView>(ViewIds.tcImageView).setImageResource(R.drawable.ic_shift_end)
                        transactionTypeValue = context.getString(R.string.R_1000000002307)
                    }
                    "On Schedule" -> {
                        viewHolder.itemView.
                        findViewById<ImageView>(ViewIds.tcImageView).setImageResource(R.drawable.ic_on_schedule_emp)
                    }
                    "Labor Transfer" -> {
                        viewHolder.itemView.
                        findViewById<ImageView>(ViewIds.tcImageView).setImageResource(R.drawable.ic_borrowed_emp)
                    }
                }
                viewHolder.itemView.findViewById<TextView>(ViewIds.tcShiftDesc).text =
                transactionTypeValue
                if (shift.missedPunch) {
                    viewHolder.itemView.
                    findViewById<View>(ViewIds.bgMissedPunches).visibility = View.VISIBLE
                } else {
                    viewHolder.itemView.
                    findViewById<View>(ViewIds.bgMissedPunches).visibility = View.GONE
                }
                if (!CollectionUtils2.isEmpty(shift.warnings)) {
                    // Review status "R" shows the awaiting-approval icon and "N" the red alert;
                    // any other status leaves the icon as it was.
                    if ("R" == shift.warningReviewStatus) {
                        viewHolder.itemView.
                        findViewById<ImageView>(ViewIds.tcWarningImageView).setImageResource(R.drawable.ic_awaiting_approval)
                    } else if ("N" == shift.warningReviewStatus) {
                        viewHolder.itemView.
                        findViewById<ImageView>(ViewIds.tcWarningImageView).setImageResource(R.drawable.ic_alert_red)
                    }
                }
                if (!CollectionUtils2.isEmpty(shift.audits)) {
                    viewHolder.itemView.findViewById<TextView>(ViewIds.tcAuditImageView).visibility =
                    View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the audit view's space, so row layout stays
                    // the same with or without audits.
                    viewHolder.itemView.findViewById<TextView>(ViewIds.tcAuditImageView).visibility =
                    View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            // Any failure while binding is logged and swallowed, so the row can be left partly
            // filled.
            AppLogger.error(TAG, e)
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup,
                           viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.timecard_list_item, parent,
                                                        false)
        return TimecardViewHolder(view)
    }

    /**
     * Each position gets its own view type, so a recycled view is only reused for the same
     * position.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * Inner class so that onClick can read the adapter's list and listener.
     */
    inner class TimecardViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView),
          View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override
        fun onClick(v: View) {
            // adapterPosition gives the holder's current place in the adapter, and it is used to
            // look up the clicked record.
            val position = adapterPosition
            val shift = timecardItems[adapterPosition]
            (listener as TimecardTabFragment).showPunchDetails(position, shift)
        }
    }

    /**
     * Declares no methods; the click is delivered by casting the listener to TimecardTabFragment
     * in onClick.
     */
    interface OnItemClickListener

    companion object {
        /**
         * Tag passed to AppLogger.error when binding fails.
         */
        private val TAG = StringUtils.buildTag(TimecardAdapter::class.java,
            StringUtils.newBuilder("\$"), "\$")
    }
}

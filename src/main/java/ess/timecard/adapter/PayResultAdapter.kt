/*
 * Renders pay results in a RecyclerView. Each row shows a pay category description, the job code
 * with its description, a time range or a blank, and a duration with a unit. Three lookup maps are
 * read from GlobalPreferences once, when the adapter is built, using the Gson type tokens, and
 * binding only reads them afterwards. Consecutive rows with the same segment date form a group,
 * and a spacer marks the end of each group. A row tap hands its position and item to the listener.
 */
package ess.timecard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.log.AppLogger
import app.timecard.ui.PayResultFragment
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.model.ESSPayCodeData
import com.valmeza.android.rws.ess.timecard.model.ESSPayResultData
import com.reflexisinc.reflexisess43.R
import java.util.Locale

class PayResultAdapter(private val payResultItems: List<ESSPayResultData>, private val mContext: Context,
                       private val listener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declares no members; the click code casts the listener to PayResultFragment to reach its
     * callback.
     */
    interface OnItemClickListener

    /**
     * Loaded at construction and keyed by pay category, so changes to the stored map show only in
     * a newly built adapter.
     */
    private var payCategoryDescMap: Map<String, String>? = GlobalPreferences.getInstance().getObject(PayCategoryDescTypeToken().type, "TC_PAY_CATEGORY_DESC_MAP")!!
    /**
     * Keyed by job code, and read once at construction like the map above.
     */
    private var jobDescMap: Map<String, String>? = GlobalPreferences.getInstance().getObject(JobDescTypeToken().type, "TC_JOB_DESC_MAP")!!
    /**
     * Keyed by pay category; unlike the two maps above, this one is not asserted non-null when it
     * is read.
     */
    private var payCodeMap: Map<String, ESSPayCodeData?>? = GlobalPreferences.getInstance().getObject(PayCodeMapTypeToken().type, "TC_PAY_CODE_MAP")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.pay_result_list_item, parent, false)
        return PayResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: PayResultViewHolder = holder as PayResultViewHolder
        // Show a spacer when the next item belongs to another segment date
        val isShiftEnd =
            position + 1 < payResultItems.size && payResultItems[position + 1].segmentDate !=
                    payResultItems[position].segmentDate
        val payResult = payResultItems[position]
        try {
            var wholeHours = ""
            // For example, segment dates [A, A, B] show the spacer only at index 1. The last row
            // never gets one because it has no next item.
            if (isShiftEnd) {
                viewHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace)
                    .visibility = View.VISIBLE
            } else {
                viewHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace)
                    .visibility = View.GONE
            }

            // Description
            viewHolder.itemView.findViewById<TextView>(ViewIds.payResultDescTv)
                .text = payCategoryDescMap?.get(payResult.payCategory)

            // Dept
            viewHolder.itemView.findViewById<TextView>(ViewIds.payResultDeptTv)
                .text = payResult.jobCode + " - " + jobDescMap?.get(payResult.jobCode)

            // Duration
            var usage = false
            // A non-empty unitUsage switches the row to unit mode. In that mode the time text is
            // cleared, and the lowercased unit code itself becomes the suffix.
            if (payResult.unitUsage.isNotEmpty()) { // use unit usage else pay duration
                usage = true
            }
            if (usage) {
                viewHolder.itemView.findViewById<TextView>(ViewIds.payResultTimeTv).text = ""
                // H shows payDurationDec and D shows unitsUsed, while any other code leaves the
                // number empty. Values below 10 get a leading zero, so 7.5 becomes "07.50" and
                // 12.25 stays "12.25". String.format uses the default locale, so the decimal
                // separator can vary.
                if ("H" == payResult.unitUsage) {
                    wholeHours = String.format("%.2f", payResult.payDurationDec)
                    if (payResult.payDurationDec < 10) wholeHours = "0$wholeHours"
                } else if ("D" == payResult.unitUsage) {
                    wholeHours = String.format("%.2f", payResult.unitsUsed)
                    if (payResult.unitsUsed < 10) wholeHours = "0$wholeHours"
                }
            } else {
                // In time mode the number always comes from payDurationDec, with the same zero
                // padding, and a start–end time range follows.
                wholeHours = String.format("%.2f", payResult.payDurationDec)
                if (payResult.payDurationDec < 10) wholeHours = "0$wholeHours"

                // Pay Time
                var payTimeTxt = DateUtils.formatDate(payResult.payStartTime.toString(), "yyyyMMddHHmmss",
                        DatePatterns.timeOnly)
                // Lowercased with the default locale, and the end time below is treated the same
                // way.
                payTimeTxt = payTimeTxt.lowercase(Locale.getDefault())
                var endTimeTxt = DateUtils.formatDate(payResult.payEndTime.toString(), "yyyyMMddHHmmss",
                        DatePatterns.timeOnly)
                endTimeTxt = endTimeTxt.lowercase(Locale.getDefault())
                // This text is set only when unitUsage is empty; otherwise bind clears this view
                // above.
                viewHolder.itemView.findViewById<TextView>(ViewIds.payResultTimeTv)
                    .text = "$payTimeTxt - $endTimeTxt"
            }
            // Stays empty when no rule below sets it, which leaves a trailing space after the
            // number in the final text.
            var strUnitUsage: String? = ""
            if (usage) {
                strUnitUsage = payResult.unitUsage.lowercase(Locale.getDefault())
            } else {
                // The suffix comes from the pay code map only when an entry exists for the
                // category and that entry's payCode equals the category. For example, "07.50" with
                // a stored unitUsage of "H" gives "07.50 h".
                if (payCodeMap!!.containsKey(payResult.payCategory)) {
                    if (payResult.payCategory == payCodeMap!![payResult.payCategory]?.payCode) {
                        strUnitUsage = payCodeMap!![payResult.payCategory]!!.unitUsage.lowercase(Locale.getDefault())
                    }
                }
            }
            viewHolder.itemView.findViewById<TextView>(ViewIds.payResultDurationTv)
                .text = "$wholeHours $strUnitUsage"
        } catch (e: Exception) {
            // A binding failure is logged, and the row keeps whatever was set before the error.
            AppLogger.error(TAG, e)
        }
    }

    override fun getItemCount(): Int {
        return payResultItems.size
    }

    inner class PayResultViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            // The whole row is the click target, so a tap anywhere on the item triggers onClick.
            view.setOnClickListener(this)
        }

        /**
         * Reports the tapped position and its item by casting the listener to PayResultFragment.
         */
        override fun onClick(view: View?) {
            (listener as PayResultFragment).onPayResultClick(
                adapterPosition,
                payResultItems[adapterPosition]
            )
        }
    }

    companion object {
        private val TAG = "\$" + SpecialPayAdapter::class.java.simpleName + "\$"
    }

}

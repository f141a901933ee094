/*
 * Lists timecard warnings in a RecyclerView, one row per ESSWarningsData. The constructor loads
 * two string maps from GlobalPreferences: one from transaction type id to description, the other
 * from error code to description. Binding uses them to fill each row with a spacer where the next
 * item's date differs, the error description, a title icon and text picked from the transaction
 * type's description, and a status icon from the review status. A tap passes the row's position
 * and item to WarningSelectionListener.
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
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.rws.ess.timecard.model.ESSWarningsData
import com.reflexisinc.reflexisess43.R

class WarningsAdapter(
        private val warningsItems: List<ESSWarningsData>,
        private val mContext: Context,
        private val listener: WarningSelectionListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by txnTypeId as a string; the empty map is replaced in init before any row is bound.
     */
    var transactionTypeDescMap: Map<String, String> = LinkedHashMap()
    var errorCodeDescMap: Map<String, String> = LinkedHashMap()

    init {
        // Both maps must already be stored under these keys, because a null from getObject makes
        // the !! throw and construction fail. The cast to Map<String, String> is not checked
        // against the key and value types.
        @Suppress("UNCHECKED_CAST")
        transactionTypeDescMap = GlobalPreferences.getInstance().getObject<Any>(
                TransactionTypeDescMapToken().type, "TC_TRANSACTION_TYPE_DESC_MAP")!! as Map<String, String>

        @Suppress("UNCHECKED_CAST")
        errorCodeDescMap = GlobalPreferences.getInstance().getObject<Any>(
                ErrorCodeDescMapToken().type, "TC_ERROR_CODE_DESC_MAP")!! as Map<String, String>
    }

    override fun getItemCount(): Int = warningsItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates WarningViewHolder, so this cast holds.
        val viewHolder: WarningViewHolder = holder as WarningViewHolder

        // True when a following item exists and its errorDate differs. For example, the dates A,
        // A, B show the spacer only at position 1, and the last row never shows it.
        val showHeaderView = (position + 1 < warningsItems.size &&
                warningsItems[position + 1].errorDate != warningsItems[position].errorDate)

        val warningsData = warningsItems[position]

        // Every branch below sets each of its views, because a recycled row still holds the
        // previous item's values. An error code missing from errorCodeDescMap gives a null text,
        // so the description shows empty.
        try {
            // Set Header - Date
            if (showHeaderView) {
                viewHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility = View.VISIBLE
            } else {
                viewHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility = View.GONE
            }

            // Set Transaction Desc
            viewHolder.itemView.findViewById<TextView>(ViewIds.tcWarningDescTv).text =
                    errorCodeDescMap[warningsData.errorCode]

            // Set Transaction Title
            if (warningsData.txnTypeId != 0) {
                // Keys are txnTypeId as a string, e.g. 12 becomes "12". A description not listed
                // clears the image.
                when (transactionTypeDescMap[warningsData.txnTypeId.toString()]) {
                    "On Schedule" ->
                        viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                                .setImageResource(R.drawable.ic_on_schedule_emp)
                    "Clock In" ->
                        viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                                .setImageResource(R.drawable.ic_shift_start)
                    "Clock Out" ->
                        viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                                .setImageResource(R.drawable.ic_shift_end)
                    "Meal Start" ->
                        viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                                .setImageResource(R.drawable.ic_meal_break_start)
                    "Meal End" ->
                        viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                                .setImageResource(R.drawable.ic_meal_break_end)
                    "Break Start" ->
                        viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                                .setImageResource(R.drawable.ic_break_start)
                    "Break End" ->
                        viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                                .setImageResource(R.drawable.ic_break_end)
                    "Labor Transfer" ->
                        viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                                .setImageResource(R.drawable.ic_borrowed_emp)
                    else ->
                        viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                                .setImageDrawable(null)
                }

                // The title text uses string resources for "Clock In" and "Clock Out" and shows
                // any other description as stored. A txnTypeId missing from the map leaves the
                // title empty.
                when (transactionTypeDescMap[warningsData.txnTypeId.toString()]) {
                    "Clock In" ->
                        viewHolder.itemView.findViewById<TextView>(ViewIds.tcWarningTitleTv)
                                .text = mContext.getString(R.string.R_1000000002469)
                    "Clock Out" ->
                        viewHolder.itemView.findViewById<TextView>(ViewIds.tcWarningTitleTv)
                                .text = mContext.getString(R.string.R_1000000002307)
                    else -> viewHolder.itemView.findViewById<TextView>(ViewIds.tcWarningTitleTv)
                            .text = transactionTypeDescMap[warningsData.txnTypeId.toString()]
                }

            } else if ("1015" == warningsData.errorCode) {
                // With no transaction type, error code "1015" is shown as a clock-in warning;
                // other codes clear the title views.
                viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                        .setImageResource(R.drawable.ic_shift_start)
                // Uses the same string resource as a "Clock In" title.
                viewHolder.itemView.findViewById<TextView>(ViewIds.tcWarningTitleTv)
                        .text = mContext.getString(R.string.R_1000000002469)
            } else {
                viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningTitleImg)
                        .setImageDrawable(null)
                viewHolder.itemView.findViewById<TextView>(ViewIds.tcWarningTitleTv)
                        .text = null
            }

            // Set Transaction Status
            if ("N" == warningsData.reviewStatus) {
                // Only reviewStatus "N" shows the red alert; any other value, including null,
                // shows the awaiting-approval icon.
                viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningIndicator)
                        .setImageResource(R.drawable.ic_alert_red)
            } else {
                viewHolder.itemView.findViewById<ImageView>(ViewIds.tcWarningIndicator)
                        .setImageResource(R.drawable.ic_awaiting_approval)
            }
        } catch (e: Exception) {
            // Exceptions from view lookups are logged, not thrown. Views set before the failure
            // keep their new values, and later ones keep the recycled row's values.
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.timecard_warnings_list_item, parent, false)
        return WarningViewHolder(view)
    }

    interface WarningSelectionListener {
        /**
         * Receives the adapter position at tap time and the item at that position.
         */
        fun onWarningSelected(pos: Int, warningItem: ESSWarningsData)
    }

    inner class WarningViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The item is read by the current adapter position, so it matches what the row shows
            // when tapped.
            listener.onWarningSelected(this.getAdapterPosition(), warningsItems[this.getAdapterPosition()])
        }

    }

    companion object {
        val TAG = StringUtils.buildTag(
                WarningsAdapter::class.java, StringUtils.newBuilder("\$"), "\$")
    }

}

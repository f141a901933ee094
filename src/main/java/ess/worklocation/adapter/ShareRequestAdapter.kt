/*
 * Shows employee share requests, one row each. A row holds the group description, the date range
 * of the first detail entry, the count of detail entries with a singular or plural label, and a
 * status icon chosen from the request's flags. Tapping anywhere on a row calls the listener's
 * onLocationSelected with the position and the request. Any exception while binding a row is
 * logged, and the row keeps whatever fields were already set.
 */
package ess.worklocation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns
import app.worklocation.ui.LocationSelectListener
import kotlinx.android.synthetic.main.alt_work_request_list_item.view.*

/*
* ShareRequestAdapter
* Objective - It is the adapter that defines the contents of the employee share request list item
* */
class ShareRequestAdapter(
    private val shareRequests: List<ESSEmployeeShareRequestsData>,
    private val context: Context,
    private val listener: ShareRequestClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = shareRequests.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ShareRequestViewHolder.
        val viewHolder = holder as ShareRequestViewHolder
        val shareRequest = shareRequests[position]

        try {
            viewHolder.itemView.altLocationRequestDescTv.text = shareRequest.shareGroupDesc
            // Only element 0 of shareRequestDetailsMap supplies the range. Each date key is turned
            // into a string, parsed as yyyyMMdd and reformatted with the weekday-day-month
            // pattern, with " - " joining the two. An empty map throws here, so the catch below
            // logs it and the later fields stay unset.
            viewHolder.itemView.altLocationRequestDateTv.text = DateUtils.formatDate(
                shareRequest.shareRequestDetailsMap[0].effDateSkey.toString(),
                "yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth
            ) + " - " + DateUtils.formatDate(
                shareRequest.shareRequestDetailsMap[0].endDateSkey.toString(),
                "yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth
            )

            // More than one entry uses the first label, and one or zero uses the second. For
            // example, three entries give "3 " followed by the first label.
            if (shareRequest.shareRequestDetailsMap.size > 1) {
                viewHolder.itemView.altLocationsTv.text =
                    shareRequest.shareRequestDetailsMap.size.toString() + " " + context.getString(R.string.R_1000000002503)
            } else {
                viewHolder.itemView.altLocationsTv.text =
                    shareRequest.shareRequestDetailsMap.size.toString() + " " + context.getString(R.string.R_1000000002112)
            }

            // The first flag that is set wins, in this order: partially approved, not reviewed,
            // withdrawn, declined, approved. Withdrawn and declined share the red cross icon.
            if (shareRequest.partiallyApprovedStatusFlag) {
                viewHolder.itemView.requestStatusImageView.setImageResource(R.drawable.ic_partially_approved)
            } else if (shareRequest.notReviewedStatusFlag) {
                viewHolder.itemView.requestStatusImageView.setImageResource(R.drawable.ic_pending)
            } else if (shareRequest.withdrawnStatusFlag) {
                viewHolder.itemView.requestStatusImageView.setImageResource(R.drawable.ic_cross_red)
            } else if (shareRequest.declinedStatusFlag) {
                viewHolder.itemView.requestStatusImageView.setImageResource(R.drawable.ic_cross_red)
            } else if (shareRequest.approvedStatusFlag) {
                viewHolder.itemView.requestStatusImageView.setImageResource(R.drawable.ic_check_green)
            } else {
                // When no status flag is set, the icon is hidden while still keeping its space.
                viewHolder.itemView.requestStatusImageView.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(context)
                .inflate(R.layout.alt_work_request_list_item, parent, false)
        return ShareRequestViewHolder(itemView)
    }

    inner class ShareRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // adapterPosition is read when the row is tapped, so it matches whichever request the
            // recycled holder currently shows.
            val response = shareRequests[adapterPosition]
            listener.onLocationSelected(
                adapterPosition,
                response
            )
        }
    }

    // Told which request row was tapped.
    interface ShareRequestClickListener {
        /**
         * The position passed is the adapter position at the moment of the tap.
         */
        fun onLocationSelected(position: Int, selectedLocatoinRequest: ESSEmployeeShareRequestsData)
    }

    companion object {

        /**
         * The "\$" escapes wrap the simple class name in literal dollar signs.
         */
        private val TAG = "\$" + ShareRequestAdapter::class.java.simpleName + "\$"
    }
}

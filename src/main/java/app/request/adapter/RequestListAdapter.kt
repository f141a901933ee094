/*
 * Adapter that turns each ESSMonthlyRequest into one row: date text built from the day keys, a
 * reason text looked up in a cached code map, and a status icon chosen by reqStatusCd. The reason
 * map is read from GlobalPreferences once, when the adapter is made, so codes cached later show
 * only in a new adapter. A tap writes the tapped request to GlobalPreferences under
 * SELECTED_REQUEST before the listener runs, so the listener can already read it there.
 */
package app.request.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.ess.request.ui.MonthlyRequestTypeToken
import app.ess.request.ui.ReasonCodeMapToken
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

/**
 * Rows of the request list: the dates (with the times of a time off), the reason (its description from the cached
 * RWS_REASON_CODES, else the code) and the status icon of the legend (approved, pending, declined, cancelled).
 * A tap stores the request under SELECTED_REQUEST and reports it.
 */
class RequestListAdapter(
    private val context: Context,
    private val requests: List<ESSMonthlyRequest>,
    private val listener: OnRequestClickListener
) : RecyclerView.Adapter<RequestListAdapter.RequestViewHolder>() {

    interface OnRequestClickListener {
        /**
         * The empty default means an implementer may leave this method out.
         */
        fun onRequestClicked(request: ESSMonthlyRequest) {}
    }

    /**
     * Read once at construction; a null map makes every row show the raw reason code.
     */
    private val reasonCodes: Map<String, ESSRequestReasonCode>? =
        GlobalPreferences.getInstance().getObject(ReasonCodeMapToken().type, "RWS_REASON_CODES")

    override fun getItemCount(): Int = requests.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        return RequestViewHolder(LayoutInflater.from(context).inflate(R.layout.request_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        val request = requests[position]
        val pattern = DatePatterns.ACCESSOR.slashDayMonthYear
        // Day keys are turned to text and parsed as yyyyMMdd, then written in the slash day,
        // month, year pattern.
        val start = DateUtils.formatDate(request.effDateSkey.toString(), "yyyyMMdd", pattern)
        val end = DateUtils.formatDate(request.endDateSkey.toString(), "yyyyMMdd", pattern)
        // A time off ("T") shows only the start date, then the start and end times; endTime is
        // taken modulo 1440 first, e.g. 1500 becomes 60, while startTime is formatted as it is.
        // Any other request shows one date when start and end match, else the range.
        holder.itemView.findViewById<TextView>(R.id.requestDatesTv).text = if ("T" == request.availCd) {
            start + " " + TimeFormatter.format(request.startTime, DatePatterns.ACCESSOR.timeOnly) + " - " +
                TimeFormatter.format(request.endTime % 1440, DatePatterns.ACCESSOR.timeOnly)
        } else if (start == end) start else "$start - $end"
        // Falls back to the raw code when the map is missing, lacks the code, or holds a null
        // description.
        holder.itemView.findViewById<TextView>(R.id.requestReasonTv).text =
            reasonCodes?.get(request.reasonCd)?.requestTypeDescription ?: request.reasonCd
        // Any status other than "A", "D" or "C", null included, shows the pending icon.
        holder.itemView.findViewById<ImageView>(R.id.requestStatusIv).setImageResource(
            when (request.reqStatusCd) {
                "A" -> R.drawable.ic_check_green
                "D" -> R.drawable.ic_cross_red
                "C" -> R.drawable.ic_cancelled
                else -> R.drawable.ic_pending
            }
        )
        holder.itemView.setOnClickListener {
            // Read at tap time; a tap on a row at NO_POSITION is ignored.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                GlobalPreferences.getInstance().putObject(MonthlyRequestTypeToken().type, "SELECTED_REQUEST", requests[index])
                listener.onRequestClicked(requests[index])
            }
        }
    }

    class RequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Binds reason codes to picker rows, taking the highlight from each reason's own isSelected flag
 * and the balance from a map keyed by request type code. The adapter never writes isSelected
 * itself. A tap hands the row's position and reason to the listener first and only then redraws
 * every row, so the redraw shows whatever flags the listener changed.
 */
package app.request.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

/**
 * Rows of the reason-code picker: the reason's description and, when the associate has a balance for the reason
 * (keyed by tmoffCd = requestTypeCode), that balance with its unit. The selected row is shown in the accent colour;
 * a tap reports the row and redraws the list.
 */
class RequestTypeAdapter2(
    private val context: Context,
    var list: List<ESSRequestReasonCode>,
    private val balances: Map<String, ESSEmpLeaveBalance>,
    private val listener: OnItemSelectedListener
) : RecyclerView.Adapter<RequestTypeAdapter2.ReasonViewHolder>() {

    interface OnItemSelectedListener {
        fun onReasonSelected(position: Int, rc: ESSRequestReasonCode)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        return ReasonViewHolder(LayoutInflater.from(context).inflate(R.layout.request_type_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val reason = list[position]
        val description = holder.itemView.findViewById<TextView>(ViewIds.requestTypeTv)
        description.text = reason.requestTypeDescription
        description.setTextColor(ContextCompat.getColor(context, if (reason.isSelected) R.color.colorAccent else R.color.black))
        // A reason with no map entry gets its text cleared rather than left alone, because a
        // recycled row could still carry another reason's balance; with an entry the text is the
        // balance, one space, then the unit.
        val balance = balances[reason.requestTypeCode]
        holder.itemView.findViewById<TextView>(ViewIds.availBalanceTv).text =
            if (balance == null) "" else balance.balance.toString() + " " + balance.unitUsage
        holder.itemView.setOnClickListener {
            // A row that is being removed or is not yet laid out reports NO_POSITION, and the tap
            // is ignored.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                listener.onReasonSelected(index, list[index])
                notifyDataSetChanged()
            }
        }
    }

    class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Binds a fixed list of accrual balance entries into RecyclerView rows. onCreateViewHolder
 * inflates the row layout and onBindViewHolder fills the row's type label, next award date and the
 * balance, total and used numbers from the entry at that position. Binding errors are logged
 * rather than thrown, so a bad entry leaves its row only partly filled.
 */
package ess.accrual.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.util.StringUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAccrualBalanceType
import com.reflexisinc.reflexisess43.R
import java.text.NumberFormat

class AccrualBalanceAdapter(private val context: Context, private val list: List<ESSAccrualBalanceType>) : RecyclerView.Adapter<AccrualBalanceAdapter.AccrualBalanceViewHolder>() {

    class AccrualBalanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * Tag wrapped in dollar signs, giving "$AccrualBalanceAdapter$", used for log entries.
         */
        val TAG = "\$" + AccrualBalanceAdapter::class.java.simpleName + "\$"
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AccrualBalanceViewHolder, position: Int) {
        val balanceListObj: ESSAccrualBalanceType = list[position]
        try {
            // Any unitUsage other than exactly "Hours" (the match is case-sensitive) is labelled
            // "days"; for example, a description "Vacation" with unitUsage "Hours" shows "Vacation
            // (hours)".
            val unitType: String = if ("Hours" == balanceListObj.unitUsage) "hours" else "days"
            (holder.itemView.findViewById<TextView>(ViewIds.accrualType)).text = "${balanceListObj.tmoffCdDesc} (${unitType})"

            // The award date view shows the value when one exists and is cleared otherwise.
            if (!StringUtils.isEmpty(balanceListObj.nextAwardDateSkey)) {
                (holder.itemView.findViewById<TextView>(ViewIds.nextAwardDateSkey)).text = balanceListObj.nextAwardDateSkey
            } else {
                (holder.itemView.findViewById<TextView>(ViewIds.nextAwardDateSkey)).text = ""
            }
            (holder.itemView.findViewById<TextView>(ViewIds.accrualBalance)).text = NumberFormat.getInstance().format(balanceListObj.balance)
            (holder.itemView.findViewById<TextView>(ViewIds.accrualTotal)).text = NumberFormat.getInstance().format(balanceListObj.total)
            (holder.itemView.findViewById<TextView>(ViewIds.accrualUsed)).text = NumberFormat.getInstance().format(balanceListObj.used)
        } catch (e: Exception) {
            // Rows are recycled, so views set before the failure show the new entry and the rest
            // keep the text of whatever row used them before.
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccrualBalanceViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        val listItem: View = LayoutInflater.from(context).inflate(R.layout.accural_balance_list, parent, false)
        return AccrualBalanceViewHolder(listItem)
    }
}

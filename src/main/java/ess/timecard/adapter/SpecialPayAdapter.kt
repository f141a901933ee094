/*
 * Shows a list of ESSSpecialPayData as RecyclerView rows. Each row gets a pay code description,
 * looked up in a map loaded from GlobalPreferences when the adapter is built, and a usage text
 * built from the amount and unit. A row click passes the position and item to the listener, which
 * must be a SpecialPayFragment.
 */
package ess.timecard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.log.AppLogger
import com.valmeza.android.rws.ess.model.ESSPayCodeData
import com.valmeza.android.rws.ess.timecard.model.ESSSpecialPayData
import com.reflexisinc.reflexisess43.R
import app.ui.ids.ViewIds
import app.timecard.ui.SpecialPayFragment

class SpecialPayAdapter(
    private val specialPays: List<ESSSpecialPayData>,
    private val context: Context,
    private val listener: SpecialPayListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private val TAG = "\$" + SpecialPayAdapter::class.java.simpleName + "\$"
    }

    /**
     * The map goes from pay code to ESSPayCodeData. The !! on load means the TC_PAY_CODE_MAP
     * preference must already be stored before the adapter is built.
     */
    private var payCodeMap: MutableMap<String?, ESSPayCodeData?> = mutableMapOf()

    init {
        payCodeMap = GlobalPreferences.getInstance()
            .getObject(PayCodeMapToken().type, "TC_PAY_CODE_MAP")!!
    }

    interface SpecialPayListener

    override fun getItemCount(): Int {
        return specialPays.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val specialPayViewHolder = holder as SpecialPayViewHolder
        val punches = specialPays[position]

        try {
            // set pay code
            specialPayViewHolder.itemView.findViewById<TextView>(ViewIds.specialPayTitleTv).text =
                payCodeMap.get(punches?.payCode)?.description

            //set usage
            specialPayViewHolder.itemView.findViewById<TextView>(ViewIds.specialPayUsageTv).text = ""
            // Usage is shown only for a nonzero amount with a non-empty unitUsage. A null
            // unitUsage makes the !! throw, and the catch below logs it.
            if (punches?.amount != 0.0 && punches?.unitUsage?.length!! > 0) {
                var timeTypeKey = ""
                // H and D each choose between two resource strings, depending on whether amount is
                // above 1. Any other unit leaves the suffix empty.
                if ("H" == punches.unitUsage) {
                    timeTypeKey =
                        if (punches.amount > 1) context.getString(R.string.R_1000000002468)
                        else context.getString(R.string.R_1000000002596)
                } else if ("D" == punches.unitUsage) {
                    timeTypeKey =
                        if (punches.amount > 1) context.getString(R.string.R_1000000002425)
                        else context.getString(R.string.R_1000000002290)
                }

                // The amount is formatted to two decimals in the default locale, and values below
                // 10 get a leading zero: 7.5 becomes "07.50", while 12.25 stays "12.25".
                var amount = String.format("%.2f", punches?.amount)
                amount = if (punches?.amount!! < 10)
                    "0$amount"
                else amount

                specialPayViewHolder.itemView.findViewById<TextView>(ViewIds.specialPayUsageTv).text =
                    "$amount $timeTypeKey"
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SpecialPayViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.special_pay_list_item,
                parent,
                false
            )
        )
    }

    inner class SpecialPayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The position is read at click time, and the listener must be a SpecialPayFragment
            // for the cast to succeed.
            val punchPosition = this@SpecialPayViewHolder.adapterPosition
            val data = specialPays[this@SpecialPayViewHolder.adapterPosition]
            (listener as SpecialPayFragment).openDetails(punchPosition, data)
        }
    }
}

/*
 * Shows a list of ESSWorkLocations rows, each with its unit id and complete address, and reports a
 * tap on a row to the listener with the row's position and item. onCreateViewHolder inflates the
 * row layout against the parent without attaching it. onBindViewHolder then fills the two text
 * views. Each holder registers itself as the row's click listener once, when it is created. Errors
 * thrown while binding are logged under TAG rather than rethrown.
 */
package ess.worklocation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocations
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.alt_work_location_list_item.view.*

class AltWorkLocationAdapter(
    private val altLocations: List<ESSWorkLocations>,
    private val context: Context,
    private val listener: AltWorkLocationClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = altLocations.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns AltWorkLocationViewHolder.
        val viewHolder = holder as AltWorkLocationViewHolder
        val workLocations = altLocations[position]

        try {
            viewHolder.itemView.altLocationIdTv.text = workLocations.unitId
            viewHolder.itemView.altLocationNameTv.text = workLocations.unitCompleteAddress
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(context).inflate(R.layout.alt_work_location_list_item, parent, false)
        return AltWorkLocationViewHolder(itemView)
    }

    inner class AltWorkLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        init {
            // Registered once per holder in init, so rebinding a recycled holder does not add more
            // listeners.
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The position is read when the row is tapped, not when it was bound, because holders
            // are recycled across positions.
            listener.onItemClick(adapterPosition, altLocations[adapterPosition])
        }
    }

    interface AltWorkLocationClickListener {
        fun onItemClick(position: Int, workLocation: ESSWorkLocations)
    }

    companion object {

        /**
         * The "\$" escapes put literal dollar signs around the simple class name, giving
         * "$AltWorkLocationAdapter$".
         */
        private val TAG = "\$" + AltWorkLocationAdapter::class.java.simpleName + "\$"
    }
}

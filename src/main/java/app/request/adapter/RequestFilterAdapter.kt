/*
 * Adapter over a shared list of FilterItem whose isSelected flags it changes in place, so the
 * caller's list always holds the current choices. Each tap flips one item, redraws that row
 * through notifyItemChanged, then tells the listener, which already sees the new value.
 */
package app.request.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

/**
 * Check rows of a filter screen (icon, title, tick). A tap flips the row's isSelected and reports the row.
 */
class RequestFilterAdapter(
    private val context: Context,
    private val items: ArrayList<ESSRequestFilterActivity.FilterItem>,
    private val listener: OnFilterChangeListener
) : RecyclerView.Adapter<RequestFilterAdapter.FilterViewHolder>() {

    interface OnFilterChangeListener {
        fun onFilterChanged(position: Int, aTitle: ESSRequestFilterActivity.FilterItem)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.request_filter_item, parent, false))
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<ImageView>(R.id.filterIconIv).setImageResource(item.icon)
        holder.itemView.findViewById<TextView>(R.id.filterTitleTv).text = item.title
        // The tick is set from isSelected on every bind, which keeps it right after
        // notifyItemChanged.
        holder.itemView.findViewById<CheckBox>(R.id.filterSelectedCb).isChecked = item.isSelected
        holder.itemView.setOnClickListener {
            // Read at tap time; a tap on a row at NO_POSITION is dropped.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                // Flips only the tapped item, e.g. false becomes true, so several filters can be
                // selected at once.
                items[index].isSelected = !items[index].isSelected
                // Rebinds the row so the tick matches the new flag.
                notifyItemChanged(index)
                // Called after the flip, so the listener receives the item with its new value.
                listener.onFilterChanged(index, items[index])
            }
        }
    }

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * RecyclerView adapter that binds each RequestItem's requestTitle into one row and passes taps to
 * an AddRequestClickListener. It never changes the list or notifies changes, so items is treated
 * as fixed for the adapter's life.
 */
package app.request.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.request.ESSAddRequestActivity

/**
 * Rows of a list of request kinds, each showing its title; a tap reports the row's position and item.
 */
class AddRequestAdapter(
    private val context: Context,
    private val items: List<ESSAddRequestActivity.RequestItem>,
    private val listener: AddRequestClickListener
) : RecyclerView.Adapter<AddRequestAdapter.RequestItemViewHolder>() {

    /**
     * A fun interface, so Kotlin callers may pass a lambda.
     */
    fun interface AddRequestClickListener {
        fun onRequestItemSelected(position: Int, requestItem: ESSAddRequestActivity.RequestItem)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestItemViewHolder {
        // The parent is passed only for layout params; false lets RecyclerView attach the row
        // itself.
        return RequestItemViewHolder(LayoutInflater.from(context).inflate(R.layout.add_request_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: RequestItemViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(ViewIds.tvAddRequestType).text = items[position].requestTitle
        // A new listener is set on each bind, replacing the one left from the row's previous item.
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so it stays right
            // when rows move; NO_POSITION, for a row being removed or laid out, makes the tap do
            // nothing.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                listener.onRequestItemSelected(index, items[index])
            }
        }
    }

    class RequestItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

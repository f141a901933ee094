/*
 * Shows a list of strings as picker rows and keeps the chosen one in a Selection held by the
 * companion object, so every instance of this adapter reads and writes the same value. Binding
 * compares each row's text with that value to pick the accent or black colour. A tap writes the
 * row's text into it, redraws the whole list and then passes the position to the listener.
 * Highlighting is by text, so two equal strings light up together.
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

/**
 * Text rows of a picker (carriers, reason codes, transaction types). The chosen text is kept in the shared
 * selection and drawn in the accent colour; a tap reports the row's position.
 */
class RequestTypeAdapter(
    private val context: Context,
    items: List<String?>,
    private val listener: RequestTypeClickListener
) : RecyclerView.Adapter<RequestTypeAdapter.TypeViewHolder>() {

    interface RequestTypeClickListener {
        fun selectRequestType(position: Int)
    }

    /** The chosen text, shared by every picker until one clears it. */
    class Selection {
        var selectedValue: String? = ""
    }

    private var items: List<String?> = items

    /**
     * Both setters replace the list reference and redraw every row; neither touches the selection,
     * so a value chosen from an earlier list stays highlighted if the new list holds the same
     * text.
     */
    fun setCarrierList(list: List<String?>) {
        items = list
        notifyDataSetChanged()
    }

    fun setRequestTypeList(list: List<String?>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder {
        return TypeViewHolder(LayoutInflater.from(context).inflate(R.layout.request_type_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val text = holder.itemView.findViewById<TextView>(ViewIds.requestTypeTv)
        text.text = items[position]
        text.setTextColor(ContextCompat.getColor(context, if (items[position] == selection.selectedValue) R.color.colorAccent else R.color.black))
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                selection.selectedValue = items[index]
                notifyDataSetChanged()
                listener.selectRequestType(index)
            }
        }
    }

    class TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        @JvmField
        val selection = Selection()
    }
}

/*
 * Lists code-table rows and keeps the choice in a Selection owned by the companion object, so all
 * instances share one code, one row index and one on/off switch. Binding highlights a row only
 * while the switch is on and its codeValue equals the stored code. Null rows show no text and are
 * never highlighted. A tap stores the code and index and redraws only when the switch is on;
 * either way the tapped item then goes to the popup.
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
import com.valmeza.android.rws.ess.model.ESSStateData

/**
 * Rows of a code table (countries, states): the code's description. While selection is enabled the tapped code is
 * kept in the shared selection and drawn in the accent colour; every tap is reported to the popup.
 */
class StateAdapter(
    private val context: Context,
    items: List<ESSStateData?>,
    private val popup: ShowablePopup<ESSStateData>
) : RecyclerView.Adapter<StateAdapter.StateViewHolder>() {

    /** The chosen code and its row, shared by every list until one clears it. */
    class Selection {
        var selectionEnabled: Boolean = true
        var selectedCode: String? = ""
        /**
         * Written by every enabled tap; binding never reads it and matches rows by selectedCode
         * instead.
         */
        var position: Int = -1

        fun select(code: String) {
            selectedCode = code
        }

        fun select(position: Int) {
            this.position = position
        }
    }

    private var items: List<ESSStateData?> = items

    fun setStateList(list: List<ESSStateData?>?) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        items = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder {
        return StateViewHolder(LayoutInflater.from(context).inflate(R.layout.request_type_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        val item = items[position]
        val text = holder.itemView.findViewById<TextView>(ViewIds.requestTypeTv)
        text.text = item?.codeDescription
        val selected = selection.selectionEnabled && item != null && item.codeValue == selection.selectedCode
        text.setTextColor(ContextCompat.getColor(context, if (selected) R.color.colorAccent else R.color.black))
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                if (selection.selectionEnabled) {
                    // The selection is updated before the redraw so the new highlight shows; the
                    // popup call comes after and also runs for null rows, passing null.
                    selection.select(items[index]?.codeValue ?: "")
                    selection.select(index)
                    notifyDataSetChanged()
                }
                popup.showPopUp(context, items[index])
            }
        }
    }

    class StateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        @JvmField
        val selection = Selection()
    }
}

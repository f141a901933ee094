/*
 * Shows a list of names as selectable rows, with one row at a time picked. Each bind attaches a
 * SelectItemClickListener, which writes selectedPosition and checkMarkView back into this adapter
 * and hides errorTextView. Later binds read selectedPosition to show or hide each row's check
 * mark. A nonzero selectedLimit greys out the rows past it.
 */
package ess.availability.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class AssociateSelectionAdapter(mContext: Context, selectedLimit:Int, items: List<String>, errorTextView: TextView) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val items: List<String>
    val selectedLimit: Int
    /**
     * -1 matches no position, so no row shows a check mark until one is picked.
     */
    var selectedPosition = -1
    val errorTextView: TextView
    private val context: Context
    /**
     * The mark made visible by the last pick, kept so that the next pick can hide it.
     */
    var checkMarkView: View? = null

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A zero width keeps the profile picture from taking space in the row.
        holder.itemView.findViewById<ImageView>(ViewIds.profilePicTV).layoutParams.width = 0
        holder.itemView.findViewById<TextView>(ViewIds.nameTV).setText(items.get(position))
        holder.itemView.findViewById<ImageView>(ViewIds.checkMark)
            .setVisibility(if (position != selectedPosition) View.GONE else View.VISIBLE)

        if(selectedLimit!=0){
            // With a limit of 3, rows 0 to 3 are black and rows from 4 on are grey.
            if (position<=selectedLimit)
                (holder.itemView.findViewById<TextView>(ViewIds.nameTV)).setTextColor(ContextCompat.getColor(context, R.color.black))
            else
                (holder.itemView.findViewById<TextView>(ViewIds.nameTV)).setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        }

        holder.itemView.setOnClickListener(SelectItemClickListener(this, position, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            parent,
            LayoutInflater.from(parent.context).inflate(R.layout.associate_selection_list_item, null, false)
        )
    }

    init {
        this.items = items
        this.selectedLimit = selectedLimit
        this.errorTextView = errorTextView
        this.context=mContext
    }
}

/*
 * Shows units as "unitId - unitName" rows, with a check mark on the selected row, and filters them
 * by unit id. filteredUnits is the list that is shown and indexed, and units stays the full source
 * list. selectedPosition indexes filteredUnits, so each filter resets it to -1, meaning nothing is
 * selected. Row clicks go to ItemClickListener2 with the adapter, the bound position and the
 * holder.
 */
package app.norsalin

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSUnitData
import com.reflexisinc.reflexisess43.R
import java.util.Locale

class UnitSelectionAdapter(private val units: List<ESSUnitData>, val errorText: TextView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), UnitFilterListener {
    var selectedPosition = -1
    var selectedCheckMark: View? = null
    @JvmField
    var emptyView: View? = null
    var filteredUnits: MutableList<ESSUnitData> = units.toMutableList();

    override fun getItemCount(): Int {
        return filteredUnits.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val profilePic = holder.itemView.findViewById<ImageView>(ViewIds.profilePicTV)
        // Zero width keeps the profile picture from taking space in unit rows.
        profilePic.layoutParams.width = 0
        val nameTV = holder.itemView.findViewById<TextView>(ViewIds.nameTV)
        nameTV.text = StringUtils.newBuilder(nameTV, "holder.itemView.nameTV")
                .append(filteredUnits[position].unitId).append(" - ").append(filteredUnits[position].unitName).toString()
        val checkMark = holder.itemView.findViewById<ImageView>(ViewIds.checkMark)
        // Only the row at selectedPosition shows the mark, and -1 matches no row.
        checkMark.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(ItemClickListener2(this, position, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.associate_selection_list_item, null, false)
        return UnitViewHolder(parent, view)
    }

    override fun filterUnits(query: String) {
        filteredUnits = ArrayList()
        // Positions shift after filtering, so any old selection index would point at the wrong
        // unit.
        selectedPosition = -1
        for (unit in units) {
            // A case-insensitive substring match on unitId only; for example, query "ab" matches
            // "XAB1". An empty query keeps every unit.
            if (unit.unitId.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                filteredUnits.add(unit)
            }
        }
        notifyDataSetChanged()
    }
}

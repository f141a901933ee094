/*
 * Shows associates as rows where one can carry a check mark, and narrows them by a search string.
 * The list passed in stays as given; filterUnits rebuilds filteredAssociates from it, and row
 * positions always index filteredAssociates. Profile pictures come from the norsalin cache map,
 * keyed by personId.
 */
package app.norsalin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.ui.common.CircleIconLoader
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSSwapAssociatesResponse
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.reflexisinc.reflexisess43.R

// Lists associates for single selection; filterUnits narrows the list by display name.
class AssociateSelectionAdapter(val associates: List<ESSSwapAssociatesResponse.ESSAssociateBasicInfo>, val errorTextView: TextView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), UnitFilterListener {

    /**
     * Starts with every associate so the full list shows before any filtering.
     */
    var filteredAssociates = ArrayList<ESSSwapAssociatesResponse.ESSAssociateBasicInfo>(associates)

    /**
     * Index into filteredAssociates of the checked row; -1 means no row shows a check mark.
     */
    var selectedPosition = -1
    /**
     * When nothing is stored under "NORSALIN_CACHE", a new ESSNorsalinCacheData is used and
     * its map supplies the details.
     */
    var basicDetailsMap = (GlobalPreferences.getInstance().getObject(CacheTypeToken().type, "NORSALIN_CACHE") as ESSNorsalinCacheData?
            ?: ESSNorsalinCacheData()).associateBasicDetailsMap;

    var selectedCheckMark: View? = null

    init {
        registerAdapterDataObserver(CacheChangeObserver2(this))
    }

    override fun filterUnits(filter: String) {
        filteredAssociates = ArrayList()
        // Old positions no longer match the rebuilt list, so the selection is cleared.
        selectedPosition = -1;
        associates.forEach {
            // Case-insensitive substring match: filter "an" keeps "Dana" and "ANNA"; an empty
            // filter keeps everyone.
            if ((it.displayName as String).toLowerCase().contains(filter.toLowerCase())) {
                filteredAssociates.add(it)
            }
        }
        notifyDataSetChanged()

    }


    override fun getItemCount(): Int {
        return filteredAssociates.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only associates whose personId has cached details get an image; a null profileImageURL
        // becomes an empty string.
        if (basicDetailsMap.containsKey(filteredAssociates[position].personId)) {
            holder.itemView.context.run {
                basicDetailsMap[filteredAssociates[position].personId]!!.let {
                    CircleIconLoader.loadIntoView(this,
                            it.profileImageURL ?: "",
                            holder.itemView.findViewById<ImageView>(ViewIds.profilePicTV))
                }

            }
        }
        holder.itemView.findViewById<TextView>(ViewIds.nameTV).text = filteredAssociates[position].displayName
        holder.itemView.findViewById<ImageView>(ViewIds.checkMark).visibility = if (position == selectedPosition) View.VISIBLE else View.GONE;
        // Rebuilt on each bind so the listener carries this row's current position.
        holder.itemView.setOnClickListener(ItemSelectClickListener(this, position, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AssociateViewHolder(parent, LayoutInflater.from(parent.context).inflate(R.layout.associate_selection_list_item, null, false))
    }
}

/*
 * Presents candidate alternate work locations as a checkbox list and records the user's picks on
 * the location objects themselves. Construction reads the product features from GlobalPreferences
 * and gathers the entries already flagged as checked into checkedLocations. Checking a box, either
 * directly or by tapping its row, sets the entry's checked flag and status codes and adds it to
 * checkedLocations. Unchecking clears those values and removes the entry. Each change is then
 * reported to the listener with the position and the changed location.
 */
package ess.worklocation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.reflexisinc.reflexisess43.R
import app.util.StringUtils
import app.ui.ids.ViewIds

/**
 * Entries are mutated in place, so the caller's objects carry the new flags and statuses even
 * though this list reference is read-only.
 */
class SelectLocationAdapter(private val locations: List<ESSAltWorkLocation?>, private val context: Context, private val listener: OnLocationCheckedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Track the currently checked items
    private val checkedLocations: MutableList<ESSAltWorkLocation?> = ArrayList<ESSAltWorkLocation?>()
    /**
     * Unlike AddLocationAdapter, the two-step flag is looked up in this map on every check rather
     * than cached.
     */
    private var productFeatures: Map<String, String>? = null

    // Interface for callback
    interface OnLocationCheckedListener {
        fun onLocationChecked(position: Int, location: ESSAltWorkLocation)
    }

    init {
        productFeatures = java.util.LinkedHashMap<String, String>()
        productFeatures = GlobalPreferences.getInstance().getObject(ProductFeaturesMapTypeToken().type, "PRODUCT_FEATURES")

        // Seeds checkedLocations from the flags the objects already carry. For example, entries 0
        // and 2 checked in a list of 4 give a two-item list; an empty list skips the scan.
        if (!CollectionUtils2.isEmpty<ESSAltWorkLocation?>(locations)) {
            for (m in locations.indices) {
                if (locations[m]!!.isChecked) {
                    this.checkedLocations.add(locations[m])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val altLocationTableView = holder as SelectLocationViewHolder
        val location = locations[position]!!
        try {
            val unitIdTextView: TextView = altLocationTableView.itemView.findViewById(ViewIds.altLocationUnitIdTv)
            unitIdTextView.text = location.unitId
            val unitNameTextView: TextView = altLocationTableView.itemView.findViewById(ViewIds.altLocationUnitNameTv)
            unitNameTextView.text = location.unitName
            // The listener is detached before isChecked is set, so the programmatic change does
            // not fire onCheckedChanged, which would re-add the entry and notify the listener on
            // every bind.
            altLocationTableView.itemView.findViewById<CheckBox>(ViewIds.altLocationUnitCB).setOnCheckedChangeListener(null)
            altLocationTableView.itemView.findViewById<CheckBox>(ViewIds.altLocationUnitCB).isChecked = location.isChecked
            // Reattached afterwards so that user toggles reach this holder.
            altLocationTableView.itemView.findViewById<CheckBox>(ViewIds.altLocationUnitCB).setOnCheckedChangeListener(altLocationTableView)

            //the last item gets no left margin
            if (altLocationTableView.adapterPosition != locations.size - 1) {
                // This is the same last-row rule as AddLocationAdapter, but with a 16dp inset for
                // rows that are not last.
                val viewDetail: View? = altLocationTableView.itemView.findViewById(ViewIds.searchLocationView)
                val params = viewDetail!!.layoutParams as LinearLayout.LayoutParams
                params.setMargins(DimensionUtils.dpToPx(16), 0, 0, 0)
                altLocationTableView.itemView.findViewById<View>(ViewIds.searchLocationView).layoutParams = params
            } else {
                val viewDetail: View? = altLocationTableView.itemView.findViewById(ViewIds.searchLocationView)
                val params = viewDetail!!.layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                altLocationTableView.itemView.findViewById<View>(ViewIds.searchLocationView).layoutParams = params
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewItem = LayoutInflater.from(context).inflate(R.layout.unit_list_item, parent, false)
        return SelectLocationViewHolder(viewItem)
    }

    /**
     * One view type per position, as in AddLocationAdapter.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class SelectLocationViewHolder(view: View) : RecyclerView.ViewHolder(view), CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        init {
            // A click anywhere on the row goes to onClick, which toggles the checkbox.
            view.setOnClickListener(this)
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                checkedLocations.add(locations[this.adapterPosition])
                locations[this.adapterPosition]!!.isChecked = true
                // On check the source status always becomes "N".
                locations[this.adapterPosition]!!.sourceStoreStatus = "N"
                // Destination becomes "N" only when the feature maps to exactly "Y". For example,
                // a value of "Y" gives "N", while "N" or a missing key gives "A".
                if (productFeatures!!.containsKey("ENABLE_TWO_STEP_APPROVAL_SHARE")) if (productFeatures!!["ENABLE_TWO_STEP_APPROVAL_SHARE"] == "Y") locations[this.adapterPosition]!!.destStoreStatus = "N"
                else locations[this.adapterPosition]!!.destStoreStatus = "A"
                else locations[this.adapterPosition]!!.destStoreStatus = "A"
            } else {
                checkedLocations.remove(locations[this.adapterPosition])
                locations[this.adapterPosition]!!.isChecked = false
                // Unchecking blanks both statuses, which AddLocationAdapter's status mapping shows
                // as empty labels.
                locations[this.adapterPosition]!!.sourceStoreStatus = ""
                locations[this.adapterPosition]!!.destStoreStatus = ""
            }
            // Called for both check and uncheck, after the entry is updated, so the listener sees
            // the final flag and statuses.
            listener.onLocationChecked(this.adapterPosition, locations[this.adapterPosition]!!)
        }

        override fun onClick(v: View?) {
            val altLocationCB: CheckBox? = itemView.findViewById(ViewIds.altLocationUnitCB)
            // Flipping isChecked fires onCheckedChanged through the listener attached in
            // onBindViewHolder, so row taps and box taps share one path.
            altLocationCB!!.isChecked = !itemView.findViewById<CheckBox>(ViewIds.altLocationUnitCB).isChecked
        }
    }
    companion object {
        /**
         * Log tag used by the error call in onBindViewHolder.
         */
        val TAG: String? = StringUtils.buildTag(SelectLocationAdapter::class.java, StringUtils.newBuilder("$"), "$")
    }
}

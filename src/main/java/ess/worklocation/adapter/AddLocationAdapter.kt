/*
 * Shows the alternate work locations the user has picked as a list of removable rows, each with
 * unit id, unit name and source and destination status labels. At construction it reads the
 * product features map from GlobalPreferences once and caches whether two-step approval is on,
 * which decides whether one or two status rows show. Tapping a row's remove control deletes that
 * entry from the shared list, saves what remains under "ALT_SELECTED_LOCATIONS", tells the
 * listener and then redraws every row.
 */
package ess.worklocation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.DimensionUtils
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.reflexisinc.reflexisess43.R
import app.util.StringUtils
import app.ui.ids.ViewIds
import app.worklocation.ui.SelectedLocationsUpdater

/**
 * The list is the caller's own object and is changed in place by removals, so the caller's
 * reference sees every deletion.
 */
class AddLocationAdapter(private val locations: MutableList<ESSAltWorkLocation?>, private val context: Context, private val listener: AddLocationListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var productFeatures: Map<String, String>? = null
    private var twoStepApprovalEnabled = false

    init {
        productFeatures = java.util.LinkedHashMap<String, String>()
        productFeatures = GlobalPreferences.getInstance().getObject(ProductFeaturesTypeToken().type, "PRODUCT_FEATURES")
        // True only when the key is present and its value is exactly "Y"; a missing key or any
        // other value, such as "y" or "N", leaves it false. It is read once here, so a later
        // change to the stored features reaches only adapters built afterwards.
        this.twoStepApprovalEnabled = if (productFeatures!!.containsKey("ENABLE_TWO_STEP_APPROVAL_SHARE")) (productFeatures!!["ENABLE_TWO_STEP_APPROVAL_SHARE"] == "Y") else false
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds AddLocationViewHolder.
        val altLocationTableView = holder as AddLocationViewHolder
        val location = locations[position]!!
        // Any exception while filling the row is logged and swallowed, leaving whatever fields
        // were already set.
        try {
            val unitIdTextView: TextView = altLocationTableView.itemView.findViewById(ViewIds.addLocationUnitIdTv)
            unitIdTextView.text = location.unitId
            val unitNameTextView: TextView = altLocationTableView.itemView.findViewById(ViewIds.addLocationUnitNameTv)
            unitNameTextView.text = location.unitName

            val statusTextView: TextView = altLocationTableView.itemView.findViewById(ViewIds.sourceStoreStatusTv)
            statusTextView.text = this.toStatusText(location.sourceStoreStatus)

            val destStatusTextView: TextView = altLocationTableView.itemView.findViewById(ViewIds.destStoreStatusTv)
            destStatusTextView.text = this.toStatusText(location.destStoreStatus)

            // With two-step approval the home and shared status rows both show, one label per
            // status; otherwise only the home row stays visible and is relabelled as the single
            // status.
            if (this.twoStepApprovalEnabled) {
                val homeStatRow: TableRow = altLocationTableView.itemView.findViewById(ViewIds.homeStoreStatusRow)
                homeStatRow.visibility = View.VISIBLE

                val shareStatRow: TableRow = altLocationTableView.itemView.findViewById(ViewIds.sharedStoreStatusRow)
                shareStatRow.visibility = View.VISIBLE

                altLocationTableView.itemView.findViewById<TextView>(ViewIds.addLocationUnitNameTv).setPadding(0, 0, 0, 0) //reset padding
            } else {
                val statRow: TableRow = altLocationTableView.itemView.findViewById(ViewIds.homeStoreStatusRow)
                statRow.visibility = View.VISIBLE

                val shareRow: TableRow = altLocationTableView.itemView.findViewById(ViewIds.sharedStoreStatusRow)
                // INVISIBLE keeps the row's space in the layout, so the item keeps the height it
                // has in the two-step layout.
                shareRow.visibility = View.INVISIBLE

                //change the home status layout to single status layout
                altLocationTableView.itemView.findViewById<TextView>(ViewIds.homeStoreStatusLbl).text = context.getString(R.string.R_1000000002476)
            }

            //the last item gets no left margin
            if (altLocationTableView.adapterPosition != locations.size - 1) {
                // Example: with 3 locations, rows 0 and 1 get a 21dp left inset and row 2 gets
                // none. Both branches write all four margins, so no earlier value survives a
                // rebind.
                val viewDetail: View? = altLocationTableView.itemView.findViewById(ViewIds.detailsView)
                val params = viewDetail!!.layoutParams as LinearLayout.LayoutParams
                params.setMargins(DimensionUtils.dpToPx(21), 0, 0, 0)
                altLocationTableView.itemView.findViewById<View>(ViewIds.detailsView).layoutParams = params
            } else {
                val viewDetail: View? = altLocationTableView.itemView.findViewById(ViewIds.detailsView)
                val params = viewDetail!!.layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                altLocationTableView.itemView.findViewById<View>(ViewIds.detailsView).layoutParams = params
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.add_location_list_item, parent, false)
        return AddLocationViewHolder(viewItem)
    }

    /**
     * Every position reports its own view type, so RecyclerView hands a recycled holder back only
     * to the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface AddLocationListener {
        fun updateSelectedLocations(position: Int, aLocation: MutableList<ESSAltWorkLocation?>)
    }

    /**
     * Inner so the click handler can reach the adapter's list, listener and notifyDataSetChanged.
     */
    inner class AddLocationViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        init {
            val removeImageView: TextView = view.findViewById(ViewIds.removeLocationImageView)
            removeImageView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // A holder that is not currently bound to a position reports NO_POSITION (-1), and
            // ignoring the tap avoids calling removeAt(-1).
            if (this.adapterPosition == RecyclerView.NO_POSITION) return
            locations.removeAt(this.adapterPosition)
            // The whole remaining list is saved after the removal, so the stored selection matches
            // what the list will show.
            GlobalPreferences.getInstance().putObject(LocationListTypeToken().type, "ALT_SELECTED_LOCATIONS", locations)
            // adapterPosition still gives the removed index here because the adapter has not been
            // notified yet. For example, removing row 1 of 3 passes 1 and a two-item list.
            listener.updateSelectedLocations(this.adapterPosition, locations)
            // A full refresh rebinds every row, so the row that has just become last drops its
            // left margin.
            notifyDataSetChanged()
        }
    }

    // maps a store status code to its display label, empty when unknown
    private fun toStatusText(status: String): String {
        // Only the four exact, case-sensitive letters match below; any other code, such as "a" or
        // "X", returns this empty string.
        var result = ""
        try {
            when (status) {
                "A" -> result = context.getString(R.string.R_1000000002122)
                "N" -> result = context.getString(R.string.R_1000000002121)
                "W" -> result = context.getString(R.string.R_1000000002607)
                "D" -> result = context.getString(R.string.R_1000000002123)
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
        return result
    }
    companion object {
        /**
         * Log tag used by every error call in this adapter.
         */
        val TAG: String? = StringUtils.buildTag(AddLocationAdapter::class.java, StringUtils.newBuilder("$"), "$")
    }
}

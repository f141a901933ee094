/*
 * Lists ESSAltWorkLocation rows showing the unit id, the address or unit name, source and
 * destination status labels, and an action text chosen by the source status. The constructor reads
 * the PRODUCT_FEATURES map from GlobalPreferences once and derives twoStepApprovalShare from it.
 * That flag then decides, for every bound row, whether the shared store status row is shown. Only
 * a tap on removeLocationImageView reaches the listener. setLocations, exposed to Java as
 * replaceLocations, swaps in a copy of the given list and redraws every row.
 */
package ess.worklocation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.DimensionUtils
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.add_location_list_item.view.*

class LocationListAdapter(
    var locations: MutableList<ESSAltWorkLocation>,
    private val context: Context,
    private val listener: LocationClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Starts as an empty map but is always overwritten in init by the stored preference value.
    private var productFeatures: MutableMap<String, String>? = mutableMapOf()
    private val twoStepApprovalShare: Boolean

    init {
        // The map is deserialized through a Gson TypeToken. The !! dereferences below mean a
        // missing PRODUCT_FEATURES entry makes construction throw.
        productFeatures = GlobalPreferences.getInstance()
            .getObject(object : TypeToken<Map<String, String>>() {}.type, "PRODUCT_FEATURES")
                as MutableMap<String, String>?
        twoStepApprovalShare =
            if (!productFeatures!!.containsKey("ENABLE_TWO_STEP_APPROVAL_SHARE"))
                // An absent key means false. A present key is true only for exactly "Y", so values
                // such as "y" or "N" give false.
                false
            else
                productFeatures!!["ENABLE_TWO_STEP_APPROVAL_SHARE"] == "Y"
    }

    override fun getItemCount() = locations.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates LocationViewHolder.
        val viewHolder = holder as LocationViewHolder
        val location = locations[position]

        try {
            with(viewHolder.itemView) {
                addLocationUnitIdTv.text = location.unitId
                // An empty complete address falls back to unitName.
                if (location.unitCompleteAddress.isNotEmpty()) {
                    addLocationUnitNameTv.text = location.unitCompleteAddress
                } else {
                    addLocationUnitNameTv.text = location.unitName
                }

                // Source status "A" selects one action label. Every other code, including W, N and
                // D, selects the other.
                if ("A" == location.sourceStoreStatus) {
                    removeLocationImageView.text = this@LocationListAdapter.context.getString(R.string.R_1000000002554)
                } else {
                    removeLocationImageView.text = this@LocationListAdapter.context.getString(R.string.R_1000000002316)
                }

                // getStatusLabel returns an empty string for codes it does not know, which blanks
                // the label.
                sourceStoreStatusTv.text = getStatusLabel(location.sourceStoreStatus)
                destStoreStatusTv.text = getStatusLabel(location.destStoreStatus)

                // With two-step sharing, both status rows are shown and the name padding is
                // cleared. Otherwise the shared row is made INVISIBLE, so it keeps its space, and
                // the home label gets a fixed string followed by ": ".
                if (twoStepApprovalShare) {
                    homeStoreStatusRow.visibility = View.VISIBLE
                    sharedStoreStatusRow.visibility = View.VISIBLE
                    addLocationUnitNameTv.setPadding(0, 0, 0, 0)
                } else {
                    homeStoreStatusRow.visibility = View.VISIBLE
                    sharedStoreStatusRow.visibility = View.INVISIBLE
                    homeStoreStatusLbl.text = this@LocationListAdapter.context.getString(R.string.R_1000000002476) + ": "
                }

                // Every row except the last indents detailsView by 21dp on the left, and the last
                // row gets zero margin. Both branches set the margins explicitly because a
                // recycled holder still carries the margin from its previous position.
                if (viewHolder.adapterPosition != locations.size - 1) {
                    val params = (detailsView.layoutParams) as LinearLayout.LayoutParams
                    params.setMargins(
                        DimensionUtils.dpToPx(21), 0, 0, 0
                    )
                    // Assigning layoutParams back is what makes the view lay out again with the
                    // new margins.
                    detailsView.layoutParams = params
                } else {
                    val params = (detailsView.layoutParams) as LinearLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                    detailsView.layoutParams = params
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(context).inflate(R.layout.add_location_list_item, parent, false)
        return LocationViewHolder(itemView)
    }

    // Each position returns its own number as its view type, so a holder is only reused for the
    // same position. onCreateViewHolder ignores the type and inflates the same layout for all of
    // them.
    override fun getItemViewType(viewType: Int) = viewType

    // Maps the status codes W, A, N and D to string resources. Any other code, or an error while
    // looking one up, yields "".
    private fun getStatusLabel(status: String): String {
        var statusCode: String = ""
        try {
            when (status) {
                "W" -> statusCode =
                    context.getString(R.string.R_1000000002607)
                "A" -> statusCode = context.getString(R.string.R_1000000002122)
                "N" -> statusCode = context.getString(R.string.R_1000000002121)
                "D" -> statusCode = context.getString(R.string.R_1000000002123)
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
        return statusCode
    }

    @JvmName("replaceLocations")
    fun setLocations(locations: List<ESSAltWorkLocation>) {
        // A fresh ArrayList is filled from the argument, so later changes to the caller's list do
        // not affect the adapter.
        this.locations = ArrayList()
        this.locations.addAll(locations)
        // A full refresh, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        init {
            // Only the action text view is clickable, not the whole row.
            itemView.removeLocationImageView.setOnClickListener(this)
        }

        /**
         * adapterPosition may be NO_POSITION (-1) during a layout change; the tap is then
         * ignored.
         */
        override fun onClick(view: View?) {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            listener.onItemClick(position, locations[position])
        }
    }

    interface LocationClickListener {
        fun onItemClick(position: Int, workLocation: ESSAltWorkLocation)
    }

    companion object {

        /**
         * The "\$" escapes wrap the simple class name in literal dollar signs.
         */
        private val TAG = "\$" + LocationListAdapter::class.java.simpleName + "\$"
    }
}

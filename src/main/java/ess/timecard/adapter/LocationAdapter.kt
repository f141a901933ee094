/*
 * Lists locations in a RecyclerView as "unitId - unitName" rows, with a check mark on the selected
 * one. The selection is a row index held in the companion's selectedPosition, which all instances
 * share. It starts at -1, so no row is marked at first. A tap reports the position and location to
 * the listener, stores the index, then rebinds every row so only that index keeps its mark.
 */
package ess.timecard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.search.dialog.LocationSelectHandler
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.model.ESSLocationsData
import com.reflexisinc.reflexisess43.R

class LocationAdapter(private val locationList: List<ESSLocationsData>, private val mContext: Context,
                      private val listener: LocationSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declares no members; click handling casts the listener to LocationSelectHandler.
     */
    interface LocationSelectListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.dialog_list_item, parent, false)
        return LocationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LocationViewHolder
        val location = locationList[position]
        try {
            val tvDepartmentName = viewHolder.itemView.findViewById<TextView>(ViewIds.dialogText)
            // For example, unitId 42 and unitName "Main St" produce the row text "42 - Main St".
            tvDepartmentName.text = location.unitId.toString() + " - " + location.unitName

            // Selection is by index, not by item, so the mark goes to whichever location sits at
            // that index. Both branches set visibility because a recycled row could still carry an
            // earlier mark.
            if (LocationListCompanion.selectedPosition == viewHolder.adapterPosition) {
                val ivCheckMark = viewHolder.itemView.findViewById<ImageView>(ViewIds.dialogCheckMarkIv)
                ivCheckMark.visibility = View.VISIBLE
            } else {
                val ivCheckMark = viewHolder.itemView.findViewById<ImageView>(ViewIds.dialogCheckMarkIv)
                ivCheckMark.visibility = View.GONE
            }
        } catch (e: Exception) {
            // A binding failure is logged, and the row keeps whatever was set before the error.
            AppLogger.error(TAG, e)
        }

    }

    override fun getItemCount(): Int {
        return locationList.size
    }

    inner class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        override fun onClick(v: View?) {
            (listener as LocationSelectHandler).onLocationSelected(
                adapterPosition,
                locationList[adapterPosition]
            )
            // This is stored after the listener call, so the handler still sees the previous
            // index.
            LocationListCompanion.selectedPosition = adapterPosition
            // A full rebind is needed to clear the mark on the previously selected row, whose
            // index is overwritten here.
            notifyDataSetChanged()
        }

        init {
            view.setOnClickListener(this)
        }
    }

    companion object LocationListCompanion {
        private val TAG = "\$" + LocationAdapter::class.java.simpleName + "\$"
        /**
         * -1 matches no adapter position, so nothing is checked until the first tap.
         */
        var selectedPosition = -1
    }

}

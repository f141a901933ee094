/*
 * Shows ESSMarkerAttributeHelper entries in a RecyclerView, one row per entry, with the attribute
 * name and its value in two TextViews. onCreateViewHolder inflates the row, and onBindViewHolder
 * passes the item at that position to the holder's bind. If binding throws, the exception is
 * logged and the list keeps drawing.
 */
package app.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.schedule.model.ESSMarkerAttributeHelper
import com.reflexisinc.reflexisess43.R

class MarkerAttributeAdapter(
    private val viewItems: List<ESSMarkerAttributeHelper>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = viewItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder returns a MarkerAttributeViewHolder for every
        // viewType.
        val weekViewHolder = holder as MarkerAttributeViewHolder
        try {
            weekViewHolder.bind(viewItems[position], position, context)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to RecyclerView.
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.shift_marker_attribute_item,
                parent,
                false
            )
        return MarkerAttributeViewHolder(view)
    }

    class MarkerAttributeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(viewModel: ESSMarkerAttributeHelper, position: Int, context: Context?) {
            val tv_marker_attribute = itemView.findViewById<TextView>(ViewIds.markerAttributeTV)
            tv_marker_attribute.text = viewModel.attribute
            val tv_marker_attribute_value = itemView.findViewById<TextView>(ViewIds.markerAttributeValueTV)
            tv_marker_attribute_value.text = viewModel.attributeValue
        }
    }

    companion object {
        private val TAG = "\$" + MarkerAttributeAdapter::class.java.simpleName + "\$"
    }

}

/*
 * Shows a list of stores in a RecyclerView and puts a check mark on the selected one. Every row
 * inflates the same item layout. Binding compares the row's storeId with geoStoreId to show or
 * hide the tick. Tapping a row saves that id under SWITCH_STORE_ID in the shared preferences,
 * tells the listener, then sets geoStoreId and rebinds all rows, so the tick moves to the tapped
 * store.
 */
package app.ess.clock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import com.reflexisinc.reflexisess43.R

class StoreListAdapter(private val switchStoreList: List<ESSStoreSearchDao>, private val mContext: Context, private var geoStoreId: String, private val listener: StoreListAdapter.OnStoreSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared preferences instance, taken once in the init block and written on each row tap.
     */
    private val prefs: GlobalPreferences
    override fun getItemCount(): Int {
        return switchStoreList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StoreViewHolder
        val associateData = switchStoreList[position]
        try {
            // The label is storeId and storeName joined by " - ". If anything in this block
            // throws, it is logged and the row stays partly bound.
            viewHolder.itemView.findViewById<TextView>(ViewIds.dialogText).text = associateData.storeId + " - " + associateData.storeName
            /**
             * Show the tick only for the currently selected store
             */
            if (geoStoreId == associateData.storeId) {
                viewHolder.itemView.findViewById<ImageView>(ViewIds.dialogCheckMarkIv).visibility = View.VISIBLE
            } else {
                viewHolder.itemView.findViewById<ImageView>(ViewIds.dialogCheckMarkIv).visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.ess_selected_item, parent, false)
        return StoreViewHolder(v)
    }

    interface OnStoreSelectedListener {
        fun onStoreSelected(position: Int, store: ESSStoreSearchDao)
    }

    inner class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(v: View?) {
            // The id is stored and the listener is called before geoStoreId changes. So while
            // onStoreSelected runs, the old selection still controls binding.
            prefs.putString("SWITCH_STORE_ID", switchStoreList[adapterPosition].storeId)
            listener.onStoreSelected(adapterPosition, switchStoreList[adapterPosition])
            geoStoreId = switchStoreList[adapterPosition].storeId.toString()
            // Redraws every row, because the adapter does not track which rows held the old tick
            // and which hold the new one.
            notifyDataSetChanged()
        }

        init {
            // Each holder handles its own clicks. The position is read through adapterPosition
            // when the click happens, not saved at bind time.
            itemView.setOnClickListener(this)
        }
    }

    init {
        prefs = GlobalPreferences.getInstance()
    }

    companion object {
        val TAG = StringUtils.buildTag(StoreListAdapter::class.java, StringUtils.newBuilder("\$"), "\$")
    }
}

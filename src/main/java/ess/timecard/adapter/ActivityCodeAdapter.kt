/*
 * Shows activity codes in a RecyclerView as text rows, with a check mark on the chosen one. A tap
 * passes the row's position and code to the listener, cast to ActivityCodeSelectHandler. It then
 * stores the code's description in the companion object's selectedDescription and rebinds every
 * row. Binding compares each row's description with that stored value to show or hide the check
 * mark. Because the value lives in the companion object, every instance of this adapter shares the
 * same choice.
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
import app.search.dialog.ActivityCodeSelectHandler
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSActivityCodes
import com.reflexisinc.reflexisess43.R

class ActivityCodeAdapter(
        private val activityCodeList: List<ESSActivityCodes>,
        private val mContext: Context,
        private val listener: ActivityCodeSelectionListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = activityCodeList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ActivityCodeViewHolder = holder as ActivityCodeViewHolder
        val activityCode: ESSActivityCodes = activityCodeList[position]

        try {
            viewHolder.itemView.findViewById<TextView>(ViewIds.dialogText).text = activityCode.description
            // Rows are matched by description text, so every code whose description equals the
            // chosen one shows the check mark.
            if (selectedDescription == activityCodeList[viewHolder.getAdapterPosition()].description) {
                viewHolder.itemView.findViewById<ImageView>(ViewIds.dialogCheckMarkIv).visibility = View.VISIBLE
            } else {
                viewHolder.itemView.findViewById<ImageView>(ViewIds.dialogCheckMarkIv).visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any exception while finding or filling the row's views is logged, not thrown, so one
            // failing row does not stop binding.
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_item, parent, false)
        return ActivityCodeViewHolder(view)
    }

    interface ActivityCodeSelectionListener {
    }

    inner class ActivityCodeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The listener carries no methods; selections go to the handler implementation
            (listener as ActivityCodeSelectHandler).onActivityCodeSelected(this.getAdapterPosition(), activityCodeList[this.getAdapterPosition()])
            // This is set only after the handler returns, so during the handler call
            // selectedDescription still holds the previous choice.
            selectedDescription = activityCodeList[this@ActivityCodeViewHolder.getAdapterPosition()].description
            // Rebinds all rows so the old check mark is hidden and the new one is shown.
            notifyDataSetChanged()
        }
    }

    companion object SelectedDescriptionHolder {
        val TAG: String = StringUtils.buildTag(
                ActivityCodeAdapter::class.java, StringUtils.newBuilder("\$"), "\$")
        var selectedDescription = ""
    }
}

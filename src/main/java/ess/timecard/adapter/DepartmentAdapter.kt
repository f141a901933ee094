/*
 * Shows departments in a RecyclerView, one row per department with its name and a check mark on
 * the selected one. The selection is kept as a deptId in the companion's selectedDeptId, which
 * every instance shares, so it outlives a single adapter. Binding compares each row's deptId to
 * that value. A row tap reports the position and department to the listener, then stores the id
 * and rebinds every row so only the matching row keeps its mark.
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
import app.search.dialog.DepartmentSelectHandler
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.reflexisinc.reflexisess43.R

class DepartmentAdapter(private val departmentList: List<ESSDepartment>, private val mContext: Context,
                        private val listener: DepartmentSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declares no members; the click code reaches its callback by casting the listener to
     * DepartmentSelectHandler.
     */
    interface DepartmentSelectListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.dialog_list_item, parent, false)
        return DepartmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DepartmentViewHolder
        val department = departmentList[position]
        try {
            val tvDepartmentName = viewHolder.itemView.findViewById<TextView>(ViewIds.dialogText)
            tvDepartmentName.text = department.deptName

            // The match is by deptId, not by index. Both branches set visibility because views are
            // recycled, and a reused row could otherwise keep an earlier mark.
            if (DepartmentListCompanion.selectedDeptId == departmentList[viewHolder.adapterPosition].deptId) {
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
        return departmentList.size
    }

    inner class DepartmentViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            view.setOnClickListener(this)
        }

        /**
         * The handler runs before selectedDeptId is updated, so if it reads that field it still
         * sees the previous selection.
         */
        override fun onClick(v: View?) {
            (listener as DepartmentSelectHandler).onDepartmentSelected(adapterPosition,
                departmentList[adapterPosition])
            DepartmentListCompanion.selectedDeptId = departmentList[adapterPosition].deptId
            // Every row is rebound because the previously checked row's position is not tracked,
            // and its mark must be cleared.
            notifyDataSetChanged()
        }

    }

    companion object DepartmentListCompanion {
        /**
         * This lives in the companion, so one value is shared by all DepartmentAdapter instances.
         */
        var selectedDeptId = ""
        private val TAG = "\$" + DepartmentAdapter::class.java.simpleName + "\$"
    }

}

/*
 * Inflates report_problem_row_item for each row, fills its title from titles by position and
 * reports the size of titles as the row count. The bottom sheet, possibly null, is only carried
 * through to the listener.
 */
package com.valmeza.android.account.managers.accountsetting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmeza.android.account.managers.R

import java.util.ArrayList

/**
 * Rows of the "report a problem" bottom sheet; a tap hands the row position and the sheet to the
 * listener.
 */
class ReportProblemAdapter(
    private val context: Context,
    private val titles: ArrayList<String>,
    private val listener: OnProblemCLickListener,
    private val bottomSheetDialog: BottomSheetDialog?
) : RecyclerView.Adapter<ReportProblemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.report_problem_row_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = titles[position]
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time, so it reflects moves since binding; it is
            // RecyclerView.NO_POSITION (-1) while the row's position is unknown.
            listener.onReportProblemCLicked(holder.adapterPosition, bottomSheetDialog)
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A row layout without title_text_view fails when the holder is built, since the property
         * is non-null.
         */
        val title: TextView = itemView.findViewById(R.id.title_text_view)
    }

    interface OnProblemCLickListener {
        fun onReportProblemCLicked(position: Int, bottomSheetDialog: BottomSheetDialog?)
    }
}

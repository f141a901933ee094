/*
 * Records a reason picked in the reason-code picker dialog: it becomes the dialog's selected
 * reason and the request-type error text is hidden. Every entry in the dialog's own list then gets
 * its selected flag recomputed against the picked requestTypeCode.
 */
package app.ess.request.ui

import android.view.View
import android.widget.TextView
import app.request.adapter.RequestTypeAdapter2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class RequestReasonSelectListener(list: List<ESSRequestReasonCode>, val holder: ReasonCodePickerDialog) : RequestTypeAdapter2.OnItemSelectedListener {

    override fun onReasonSelected(position: Int, rc: ESSRequestReasonCode) {
        holder.selectedReason = rc
        holder.findViewById<TextView>(ViewIds.requestTypeErrorTv).visibility = View.GONE
        // Only the entry matching the selected reason stays marked as selected
        for (i in 0 until holder.list.size) {
            holder.list[i].isSelected = holder.list[i].requestTypeCode == holder.selectedReason?.requestTypeCode
        }
    }
}

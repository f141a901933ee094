package app.norsalin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData

/**
 * Holds the shift shown in this row; set when the row is bound.
 */
class ShiftDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var shiftDetail: ESSShiftDetailData
}

/*
 * On confirm, builds swap request details from the shift selected in the adapter and opens the
 * swap shift dialog with them, then hides the selection fragment. If no shift is selected, it only
 * shows the error text and the fragment stays open.
 */
package app.norsalin

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData

class SwapRequestClickListener3(
    val owner: ShiftListWithNoDataCallback,
    val adapter: SwapShiftDialog.ShiftListAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = owner.fragment
        if (adapter.selectedShift != null) {
            val shift = adapter.selectedShift!!
            val requestDetails = ESSNorsalinShiftRequestData.ESSSwapRequestDetails()
            requestDetails.weekInd = shift.weekInd
            requestDetails.iterationType = shift.iterationType
            requestDetails.shiftSeqNo = shift.shiftSeqNo

            requestDetails.shiftStartTime = shift.startTime
            // End time is start plus duration; for example, 540 + 480 gives 1020.
            requestDetails.shiftEndTime = shift.startTime + shift.duration
            // startDateSkey must parse as a decimal integer, or parseInt throws
            // NumberFormatException. The same number becomes requestNo and is passed to
            // getDayOfWeekIndex for shiftDays.
            requestDetails.requestNo = Integer.parseInt(shift.startDateSkey)
            requestDetails.shiftDays =
                fragment.getDayOfWeekIndex(Integer.parseInt(shift.startDateSkey)).toString()
            requestDetails.personId = fragment.shiftIndex
            requestDetails.home = "H"
            NorsalinFragment.showSwapShiftDialog(
                fragment.data,
                requestDetails,
                fragment,
                fragment.parentContext,
                fragment.callback
            )
            fragment.hide()
        } else {
            fragment.findViewById<TextView>(ViewIds.errorTV).visibility = View.VISIBLE
        }
    }



}

/*
 * Handles a shift picked from the list by opening one of two detail screens from the owner's
 * fragment, both started for a result with request code 8080. A key built from the shift's unit
 * id, generated shift id and sequence number is looked up in the fragment's reqMap. A hit opens
 * the request details for the stored request object. A miss opens the shift details with a flag
 * saying whether the shift is an available drop.
 */
package app.norsalin

import app.util.StringUtils
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import app.ui.common.ResultCallback

/**
 * Callback for shift detail selection from norsalin list.
 * If the shift has an associated trade request, opens the request details;
 * otherwise opens shift details.
 */
class ShiftDetailCallback(
    private val owner: NorsalinResponseCallback
) : ResultCallback<ESSShiftDetailData> {
    override fun onResult(returnObject: ESSShiftDetailData) {
        val shiftDetails = returnObject
        val fragment = owner.fragment
        // The key is combined with + from three fields, so a lookup below only hits when reqMap's
        // keys were formed the same way.
        val shiftRequestKey = shiftDetails.unitId + shiftDetails.genShiftId + shiftDetails.shiftSeqNo
        val reqMap = fragment.reqMap

        if (reqMap.containsKey(shiftRequestKey)) {
            // Shift has an associated request
            val context = fragment.context!!
            // The cast requires every value stored in reqMap to be an ESSNorsalinShiftRequestData.
            val obj = fragment.reqMap[shiftRequestKey]!!
            fragment.startActivityForResult(
                ESSNorsalinRequestDetailsActivity.newIntent(
                    context, obj as ESSNorsalinShiftRequestData
                ),
                8080
            )
        } else {
            // Determine if this is an available drop
            val lastDate = fragment.reqsByDate
            // True only when reqsByDate exists, the shift starts after today and reqsByDate has an
            // entry for the shift's start date key. Today and the start key are compared as
            // yyyyMMdd integers, so a later day always gives a larger number.
            val isAvailableDrop = lastDate != null &&
                StringUtils.todayAsInt(
                    "yyyyMMdd") < Integer.parseInt(shiftDetails.startDateSkey) &&
                fragment.reqsByDate?.containsKey(shiftDetails.startDateSkey) == true

            fragment.startActivityForResult(
                ESSNorsalinShiftDetailsActivity.createShiftDetailIntent(
                    fragment.context!!, shiftDetails, isAvailableDrop
                ),
                8080
            )
        }
    }
}

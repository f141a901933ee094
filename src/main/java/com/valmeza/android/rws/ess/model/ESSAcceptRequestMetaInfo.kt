package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

/**
 * The getter makes shiftResponseObj fall back to offeredShiftResponse, so reading it is null only
 * when both fields are null.
 */
class ESSAcceptRequestMetaInfo {
    @SerializedName("offeredShiftResponse")
    var offeredShiftResponse: ESSOtherResponseData? = null
    @SerializedName("shiftResponseObj")
    var shiftResponseObj: ESSOtherResponseData? = null
        get() {
            // Falls back to the offered shift response when no shift response is set
            if (field == null && offeredShiftResponse != null) {
                // Returns the fallback without storing it, so a later assignment to
                // offeredShiftResponse still shows through.
                return offeredShiftResponse
            }
            return field
        }
    @SerializedName("isResponseApproved")
    var isResponseApproved: Boolean? = null
}

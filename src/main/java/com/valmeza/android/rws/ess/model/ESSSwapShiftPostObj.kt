/*
 * Gson request body that pairs the swap notes with the swap details under the key
 * requestDetailsObj.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

data class ESSSwapShiftPostObj (

        @SerializedName("notes")
        var notes:String,

        @SerializedName("requestDetailsObj")
        var swapShiftDao: ESSNorsalinShiftRequestData.ESSSwapRequestDetails

)

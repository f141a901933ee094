/*
 * Models a response parsed by Gson that holds an optional schedule and shift requests grouped into
 * lists by category.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleData

class ESSNorsalinRequestResponse {

    @SerializedName("schedule")
    var schedule: ESSScheduleData? = null
        /**
         * Only this class or Gson's reflection sets it; other code can only read it.
         */
        private set

    /**
     * Starts as an empty NorsalinData, so a response without this key still yields empty lists.
     */
    @SerializedName("shiftRequests")
    val shiftRequests: NorsalinData = NorsalinData()

    /**
     * Each list holds one category of shift request under its short JSON key and defaults to empty
     * when that key is absent.
     */
    class NorsalinData {
        @SerializedName("MY_AD")
        var userAdvertisedShifts: List<ESSNorsalinShiftRequestData> = emptyList()

        @SerializedName("EW")
        var extraWorkRequests: List<ESSNorsalinShiftRequestData> = emptyList()

        @SerializedName("MY_EW")
        var userExtraWorkRequests: List<ESSNorsalinShiftRequestData> = emptyList()

        @SerializedName("AD")
        var advertisedShiftRequests: List<ESSNorsalinShiftRequestData> = emptyList()

        @SerializedName("SW")
        var swapShiftRequests: List<ESSNorsalinShiftRequestData> = emptyList()

        @SerializedName("AV")
        var openShiftRequests: List<ESSNorsalinShiftRequestData> = emptyList()

        @SerializedName("MY_SWAP_SHIFTS")
        var userSwapShifts: List<ESSNorsalinShiftRequestData> = emptyList()
    }
}

package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

/**
 * Description: Model class of AdvShiftDetails API filter
 *
 */
data class ESSAdvShiftDetailsFilter(
        @SerializedName("fetchScheduleContext")
        var fetchScheduleContext: Boolean = false,
        @SerializedName("fetchShifts")
        var fetchShifts: Boolean = false,
        @SerializedName("fetchDayOffs")
        var fetchDayOffs: Boolean = false,
        @SerializedName("fetchTimeOffs")
        var fetchTimeOffs: Boolean = false,
        @SerializedName("fetchShiftTrades")
        var fetchShiftTrades: Boolean = false,
        @SerializedName("fetchShiftAlerts")
        var fetchShiftAlerts: Boolean = false,
        @SerializedName("fetchShiftFeedbacks")
        var fetchShiftFeedbacks: Boolean = false
)

/*
 * Holds the additional-work request body that Gson serializes: start and end times, duration,
 * notes and shift date, each under its JSON key.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

data class ESSNorsalinAdditionalWorkPostObj(

        @SerializedName("startTime")
        var startTime: Int = 0,

        @SerializedName("endTime")
        var endTime: Int = 24 * 60,

        @SerializedName("duration")
        var duration: Int = 0,

        @SerializedName("requestorNotes")
        var requesterNotes: String = "",

        @SerializedName("shiftDate")
        var shiftDate: String
)

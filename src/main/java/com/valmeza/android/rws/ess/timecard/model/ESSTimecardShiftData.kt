/*
 * Describes one timecard shift as read from JSON by Gson: its date, scheduled and actual
 * durations, note and lock flags, status, and the punches recorded for it.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, instances compare by value.
 */
data class ESSTimecardShiftData(
    @SerializedName("shiftDate") var shiftDate: Int = 0,
    @SerializedName("scheduleDuration") var scheduleDuration: Int = 0,
    @SerializedName("actualDuration") var actualDuration: Int = 0,
    @SerializedName("hasNotes") var hasNotes: Boolean = false,
    @SerializedName("locked") var locked: Boolean = false,
    @SerializedName("shiftStatus") var shiftStatus: String = "",
    @SerializedName("punches") var punches: List<ESSPunchesData>? = null,
) : Serializable

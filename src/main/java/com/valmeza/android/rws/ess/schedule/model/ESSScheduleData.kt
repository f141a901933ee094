/*
 * Top-level schedule payload filled by Gson. It holds a published flag, a genShiftId number and an
 * ESSScheduleContext, then string-keyed maps of lists for shifts, notes, time offs, releases,
 * feedback, swaps, markers and tags, with a plain list of day-off strings. Every field except the
 * first two is nullable.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData

import java.io.Serializable

/**
 * essRequests is the only mutable map and the only one keyed by Int, which Gson converts from the
 * JSON object's string keys; the property shiftFeedback reads the JSON key "shiftFeedbacks".
 */
data class ESSScheduleData
(
    @SerializedName("schedulePublished")
        var schedulePublished: Boolean,
    @SerializedName("genShiftId")
        var genShiftId: Int,
    @SerializedName("essScheduleContext")
        var essScheduleContext: ESSScheduleContext?,
    @SerializedName("shifts")
        var shifts: Map<String, List<ESSShiftDetailData>>?,
    @SerializedName("shiftNotes")
        var shiftNotes: Map<String, List<ESSShiftNoteData>>?,
    @SerializedName("dayOffs")
        var dayOffs: List<String>?,
    @SerializedName("timeOffs")
        var timeOffs: Map<String, List<ESSTimeOffData>>?,
    @SerializedName("releaseInfo")
        var releaseInfo: Map<String, List<ESSStoreIDNameData>>?,
    @SerializedName("transferInfo")
        var transferInfo: Map<String, String>?,
    @SerializedName("shiftFeedbacks")
        var shiftFeedback: Map<String, List<ESSShiftFeedbackData>>?,
    @SerializedName("essRequests")
        var essRequests: MutableMap<Int, ESSNorsalinShiftRequestData>?,
    @SerializedName("swapOnMyShifts")
        var swapOnMyShifts: Map<String, List<ESSNorsalinShiftRequestData>>?,
    @SerializedName("shiftMarkers")
        var shiftMarkers: Map<String, List<ESSShiftMarkerData>>?,
    @SerializedName("shiftTags")
        var shiftTags: Map<String, List<ESSShiftTagData>>?
) : Serializable

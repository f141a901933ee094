/*
 * Holds one shift's advanced details as parsed from JSON by Gson, with each property filled from
 * the JSON key named in its @SerializedName. Because every property has an initializer, the class
 * has a no-argument constructor, so a key missing from the JSON leaves that property at its
 * default. Most properties default to null, which lets callers tell an absent value apart from a
 * real one.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

class ESSShiftAdvDetails {
    @SerializedName("shiftSource")
    var shiftSource: String? = null

    /**
     * Typed as Any?, this field takes whatever Gson's generic object mapping produces for the JSON
     * value, such as a map, list, string, double or boolean, so readers must check the runtime
     * type before using it.
     */
    @SerializedName("reasonCd")
    var reasonCd: Any? = null

    @SerializedName("startDateSkey")
    var startDateSkey: Int? = null

    @SerializedName("essRequestDate")
    var essRequestDate: Any? = null

    /**
     * Unlike most fields here, startTime is a non-null Int that defaults to 0, so a missing key
     * and an explicit 0 look the same to callers.
     */
    @SerializedName("startTime")
    var startTime: Int = 0

    @SerializedName("staffGroupId")
    var staffGroupId: String? = null

    /**
     * Each JSON object key becomes a map key here, and its numeric value becomes the Int mapped to
     * it.
     */
    @SerializedName("staffGroupLevelEffectiveDuration")
    var staffGroupLevelEffectiveDuration: Map<String, Int>? = null

    @SerializedName("shiftTradingStatus")
    var shiftTradingStatus: String? = null

    @SerializedName("unitSkey")
    var unitSkey: Int? = null

    @SerializedName("effectiveDuration")
    var effectiveDuration: Int? = null

    @SerializedName("preassignmentShift")
    var preassignmentShift: Boolean? = null

    @SerializedName("unitId")
    var unitId: String? = null

    @SerializedName("targetEmpReasonCd")
    var targetEmpReasonCd: Any? = null

    @SerializedName("weekInd")
    var weekInd: Int? = null

    /**
     * Like startTime, duration defaults to 0 instead of null, so an absent value cannot be told
     * apart from a zero duration.
     */
    @SerializedName("duration")
    var duration: Int = 0

    @SerializedName("wtasks")
    var wtasks: List<ESSWtaskData>? = null

    @SerializedName("numOfResponses")
    var numOfResponses: Int? = null

    @SerializedName("applyBreakRules")
    var applyBreakRules: String? = null

    @SerializedName("shiftLock")
    var shiftLock: Any? = null

    @SerializedName("requestNo")
    var requestNo: Int? = null

    @SerializedName("iterationType")
    var iterationType: Int? = null

    @SerializedName("assignedTo")
    var assignedTo: Int? = null

    @SerializedName("dedicated")
    var dedicated: Boolean? = null

    @SerializedName("noteCount")
    var noteCount: Int? = null

    @SerializedName("startDate")
    var startDate: Int? = null

    @SerializedName("evaluatedEffectiveDuration")
    var evaluatedEffectiveDuration: Int? = null

    @SerializedName("essRequestType")
    var essRequestType: Any? = null

    @SerializedName("genShiftId")
    var genShiftId: Int? = null

    @SerializedName("shiftSeqNo")
    var shiftSeqNo: Int? = null

    @SerializedName("alertCount")
    var alertCount: Int? = null

    @SerializedName("effectiveTaskId")
    var effectiveTaskId: String? = null

    @SerializedName("effectiveStaffGroupId")
    var effectiveStaffGroupId: String? = null
}

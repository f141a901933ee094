/*
 * Holds the detail of one shift as Gson reads and writes it from JSON, with each property bound to
 * its JSON key by @SerializedName so the Kotlin name can change without changing the wire format.
 * No methods act on it; being a data class, it gets equals, hashCode, copy and toString over all
 * constructor properties.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSWtaskData
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses. Any key missing from the JSON keeps its default: dedicated and preassignmentShift
 * read as true, numbers as 0 and strings as empty. Java serialization of an instance also writes
 * the wtasks elements and whatever object shiftLock holds, so those must be Serializable as well,
 * or writeObject throws NotSerializableException.
 */
data class ESSShiftDetailData(
    @SerializedName("staffGroupId") var staffGroupId: String = "",
    @SerializedName("startDate") var startDate: String = "",
    @SerializedName("startDateSkey") var startDateSkey: String = "",
    @SerializedName("startTime") var startTime: Int = 0,
    @SerializedName("duration") var duration: Int = 0,
    @SerializedName("assignedTo") var assignedTo: Int = 0,
    @SerializedName("shiftLock") var shiftLock: Any? = null,
    @SerializedName("applyBreakRules") var applyBreakRules: String = "",
    @SerializedName("shiftSource")var shiftSource: String = "",
    @SerializedName("wtasks") var wtasks: List<ESSWtaskData> = ArrayList(),
    @SerializedName("dedicated") var dedicated: Boolean = true,
    @SerializedName("reasonCd") var reasonCd: String = "",
    @SerializedName("targetEmpReasonCd") var targetEmpReasonCd: String = "",
    @SerializedName("unitSkey") var unitSkey: Int = 0,
    @SerializedName("genShiftId") var genShiftId: Int = 0,
    @SerializedName("weekInd") var weekInd: Int = 0,
    @SerializedName("iterationType") var iterationType: Int = 0,
    @SerializedName("shiftSeqNo") var shiftSeqNo: Int = 0,
    @SerializedName("alertCount") var alertCount: Int = 0,
    @SerializedName("unitId") var unitId: String = "",
    @SerializedName("effectiveDuration") var effectiveDuration: Int = 0,
    @SerializedName("essRequestType") var essRequestType: String = "",
    @SerializedName("essRequestDate") var essRequestDate: Long = 0,
    @SerializedName("requestNo") var requestNo: Int = 0,
    @SerializedName("numOfResponses") var numOfResponses: Int = 0,
    @SerializedName("staffGroupLevelEffectiveDuration") var staffGroupLevelEffectiveDuration: Map<String, Int> = LinkedHashMap(),
    @SerializedName("effectiveStaffGroupId") var effectiveStaffGroupId: String = "",
    @SerializedName("preassignmentShift") var preassignmentShift: Boolean = true,
    @SerializedName("shiftTradingStatus") var shiftTradingStatus: String = "",
    @SerializedName("effectiveTaskId") var effectiveTaskId: String = "",
    @SerializedName("evaluatedEffectiveDuration") var evaluatedEffectiveDuration: Int = 0,
    @SerializedName("shiftTag") var shiftTag: String = ""
) : Serializable

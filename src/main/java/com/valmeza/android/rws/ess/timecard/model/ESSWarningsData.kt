/*
 * Holds one timecard warning record as it is read from or written to JSON with Gson, where each
 * @SerializedName key matches its property name exactly. Being Serializable, the whole object can
 * be passed between Android components or written as a byte stream.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can build the object through it, and keys missing from the JSON keep their zero or empty
 * defaults. The generated equals and hashCode compare all 25 properties, so two warnings with the
 * same seqNo but any other differing field are unequal.
 */
data class ESSWarningsData(
        @SerializedName("seqNo")
        var seqNo: Int = 0,
        @SerializedName("errorCode")
        var errorCode: String = "",
        @SerializedName("errorTime")
        var errorTime: Long = 0L,
        @SerializedName("reviewStatus")
        var reviewStatus: String = "",
        @SerializedName("reviewTime")
        var reviewTime: Long = 0L,
        @SerializedName("reviewerId")
        var reviewerId: Int = 0,
        @SerializedName("reviewReason")
        var reviewReason: String = "",
        @SerializedName("actionSetCode")
        var actionSetCode: String = "",
        @SerializedName("unitId")
        var unitId: String = "",
        @SerializedName("deptId")
        var deptId: String = "",
        @SerializedName("timecardId")
        var timecardId: Int = 0,
        @SerializedName("personId")
        var personId: Int = 0,
        @SerializedName("errorDate")
        var errorDate: Int = 0,
        @SerializedName("reviewerName")
        var reviewerName: String = "",
        @SerializedName("category")
        var category: String = "",
        @SerializedName("errorType")
        var errorType: String = "",
        @SerializedName("timeSegmentId")
        var timeSegmentId: Int = 0,
        @SerializedName("adjPunchId")
        var adjPunchId: Int = 0,
        @SerializedName("tcStartDate")
        var tcStartDate: Int = 0,
        @SerializedName("txnTypeId")
        var txnTypeId: Int = 0,
        @SerializedName("shiftSeqNo")
        var shiftSeqNo: Int = 0,
        @SerializedName("schStaffGroupId")
        var schStaffGroupId: String = "",
        @SerializedName("iterationType")
        var iterationType: Int = 0,
        @SerializedName("weekInd")
        var weekInd: Int = 0,
        @SerializedName("genShiftId")
        var genShiftId: Int = 0
) : Serializable

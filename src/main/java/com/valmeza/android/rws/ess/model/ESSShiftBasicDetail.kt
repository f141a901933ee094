/*
 * Holds one shift's basic details as Gson reads them from JSON, with each SerializedName giving
 * the JSON key for its property; being Serializable, the object can also be passed through Java
 * serialization.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Two properties take names that differ from their JSON keys: wTasks reads "wtasks" and
 * staffGroupId reads "effectiveStaffGroupId". The last four constructor parameters have defaults,
 * so Kotlin callers may omit them, and shiftTradingStatus then starts as "N".
 */
data class ESSShiftBasicDetail(

        @SerializedName("duration")
        var duration: Int,

        @SerializedName("unitName")
        var unitName: String,

        @SerializedName("unitLongitude")
        var unitLongitude: Double,

        @SerializedName("iterationType")
        var iterationType: Int,

        @SerializedName("unitId")
        var unitId: String,

        @SerializedName("startTime")
        var startTime: Int,

        @SerializedName("shiftSeqNo")
        var shiftSeqNo: Int,

        @SerializedName("weekInd")
        var weekInd: Int,

        @SerializedName("unitLatitude")
        var unitLatitude: Double,

        @SerializedName("startDate")
        var startDate: Int,

        @SerializedName("genShiftId")
        var genShiftId: Int,

        @SerializedName("unitTimeZone")
        var unitTimeZone: String?,

        @SerializedName("wtasks")
        var wTasks: ArrayList<ESSWtaskData>?,

        @SerializedName("effectiveStaffGroupId")
        var staffGroupId: String? = null,

        /**
         * Indicates if the shift is tradable
         */
        @SerializedName("shiftTradingStatus")
        var shiftTradingStatus: String = "N",

        @SerializedName("requestNo")
        var requestNo: Int = 0,

        @SerializedName("essRequestType")
        var essRequestType: String = ""


) : Serializable

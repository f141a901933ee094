/*
 * Describes one punch record parsed by Gson from JSON: times, dates, codes and flags, plus nested
 * audit entries and warning numbers. It is Serializable, which works only because the nested audit
 * class is Serializable as well.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use. An
 * absent key leaves strings empty, numbers zero and flags false, but audits and warnings stay null
 * rather than becoming empty lists, so callers must null-check them.
 */
data class ESSPunchesData(
        @SerializedName("transactionType")
        var transactionType: Int = 0,
        @SerializedName("punchDate")
        var punchDate: Int = 0,
        @SerializedName("actualTime")
        var actualTime: Long = 0,
        @SerializedName("unitId")
        var unitId: String = "",
        @SerializedName("deptId")
        var deptId: String = "",
        @SerializedName("reasonCode")
        var reasonCode: String = "",
        @SerializedName("activityCode")
        var activityCode: String = "",
        @SerializedName("adjPunchId")
        var adjPunchId: Int = 0,
        @SerializedName("scheduleTime")
        var scheduleTime: Long = 0,
        @SerializedName("warningReviewStatus")
        var warningReviewStatus: String = "",
        @SerializedName("duration")
        var duration: Int = 0,
        @SerializedName("prevNextDay")
        var prevNextDay: String = "",
        @SerializedName("utcTime")
        var utcTime: Long = 0,
        @SerializedName("audits")
        var audits: List<ESSPunchAuditsData>? = null,
        @SerializedName("warnings")
        var warnings: List<Int>? = null,
        @SerializedName("missedPunch")
        var missedPunch: Boolean = false,
        @SerializedName("systemGenerated")
        var systemGenerated: Boolean = false,
        @SerializedName("shiftDate")
        var shiftDate: Int = 0,
        @SerializedName("scheduleDuration")
        var scheduleDuration: Int = 0,
        @SerializedName("actualDuration")
        var actualDuration: Int = 0
) : Serializable

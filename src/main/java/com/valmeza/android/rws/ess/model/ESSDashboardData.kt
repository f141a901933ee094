/*
 * Carries the dashboard payload, with each field bound by Gson to the JSON key named in its
 * annotation.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * dayOffdetails is filled from the key todayDayOff, not its own name; only schedulePublished is
 * nullable, so a missing key leaves it null.
 */
class ESSDashboardData(
        @SerializedName("todayShift")
        var todayShift: List<ESSShiftBasicDetail>,
        @SerializedName("upcomingShifts")
        var upcomingShifts: List<ESSShiftBasicDetail>,
        @SerializedName("todayPunches")
        var todayPunches: List<ESSPunchDetail>,
        @SerializedName("todayDayOff")
        var dayOffdetails: ESSDayOffBasicDetail,
        @SerializedName("schedulePublished")
        var schedulePublished: Boolean?) :
        Serializable

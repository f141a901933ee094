/*
 * Describes one calendar week as four Gson-mapped integers: start date, end date, a week indicator
 * and fiscal week, each zero when absent.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSMobileWeekCalendar(
    @SerializedName("weekStartDate") val weekStartDate: Int = 0,
    @SerializedName("weekEndDate") val weekEndDate: Int = 0,
    @SerializedName("weekInd") val weekInd: Int = 0,
    @SerializedName("fiscalWeek") val fiscalWeek: Int = 0
) : Serializable

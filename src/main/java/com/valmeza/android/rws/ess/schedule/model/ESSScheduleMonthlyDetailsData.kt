/*
 * Holds a month of schedule data as two optional string-keyed maps, one of publish flags and one
 * of day details.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSScheduleMonthlyDetailsData(
        @SerializedName(value = "publishStatuses")
        val publishStatuses: Map<String, Boolean>? = null,
        @SerializedName(value = "dayWiseDetails")
        val dayWiseDetails: Map<String, ESSDayWiseDetailsData>?  = null
) : Serializable

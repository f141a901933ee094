/*
 * Gson-mapped day-off and schedule flags; both default to false, so Kotlin also generates a
 * no-argument constructor.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSDayWiseDetailsData
(
    @SerializedName("dayOff")
    val dayOff: Boolean = false,
    @SerializedName("schedule")
    val schedule: Boolean = false
): Serializable

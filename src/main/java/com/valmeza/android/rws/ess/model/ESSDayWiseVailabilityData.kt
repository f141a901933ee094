/*
 * Holds one day's availability flags and dates as an immutable data class mapped from JSON by
 * Gson.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor; keys absent from
 * the JSON then keep false or an empty string.
 */
data class ESSDayWiseVailabilityData(
        @SerializedName("dayOff")
        val dayOff: Boolean = false,
        @SerializedName("permTempInd")
        val permTempInd: String = "",
        @SerializedName("oncall")
        val oncall: Boolean = false,
        @SerializedName("nonWorkingDay")
        val nonWorkingDay: String = "",
        @SerializedName("startDate")
        val startDate: String = "",
        @SerializedName("preferred")
        val preferred: Boolean = false,
        @SerializedName("base")
        val base: Boolean = false) : Serializable

/*
 * Carries the start date, start time and duration of a shift conflict as read-only, Gson-mapped,
 * Serializable values.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSShiftConflicts(

    @SerializedName("startTime")
    val startTime: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("startDate")
    val startDate: Int

) : Serializable

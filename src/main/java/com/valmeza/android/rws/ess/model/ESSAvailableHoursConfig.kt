/*
 * Gson-mapped record of the hours available on one leave date.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields default to zero when created without arguments.
 */
data class ESSAvailableHoursConfig(
    @SerializedName("leaveDate") val leaveDate: Long = 0,
    @SerializedName("leaveDateSkey") val leaveDateSkey: Int = 0,
    @SerializedName("hours") val hours: Float = 0f
) : Serializable

/*
 * One punch record mapped to JSON keys through SerializedName and Serializable for passing whole.
 * Strings default to empty but stay nullable, because parsed JSON may still carry null.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSActualData(
    @SerializedName("transactionType") var transactionType: Int = 0,
    @SerializedName("punchDate") var punchDate: Int = 0,
    @SerializedName("actualTime") var actualTime: Long = 0L,
    @SerializedName("unitId") var unitId: String? = "",
    @SerializedName("deptId") var deptId: String? = "",
    @SerializedName("reasonCode") var reasonCode: String? = "",
    @SerializedName("activityCode") var activityCode: String? = "",
    @SerializedName("adjPunchId") var adjPunchId: Int = 0
) : Serializable

/*
 * Holds one person's feedback on a shift as JSON-mapped properties, with empShift*Pref and
 * mngShift*Pref strings paired one to one for date, Dur, Tod and task.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the detail class, optional values here default to null rather than empty strings, so a
 * missing key reads as null. With Gson's default settings, null properties are skipped when
 * writing JSON, so unset preferences are left out of the output.
 */
data class ESSShiftFeedbackData(
    @SerializedName("ownerId") var ownerId: Int? = null,
    @SerializedName("personId") var personId: Int = 0,
    @SerializedName("iterationType") var iterationType: Int = 0,
    @SerializedName("weekInd") var weekInd: Int = 0,
    @SerializedName("staffGroupId") var staffGroupId: String = "",
    @SerializedName("shiftSeqNo") var shiftSeqNo: Int = 0,
    @SerializedName("unitSkey") var unitSkey: Int = 0,
    @SerializedName("managerId") var managerId: Int? = null,
    @SerializedName("prefInd") var prefInd: String? = null,
    @SerializedName("empShiftDatePref") var empShiftDatePref: String? = null,
    @SerializedName("empShiftDurPref") var empShiftDurPref: String? = null,
    @SerializedName("empShiftTodPref") var empShiftTodPref: String? = null,
    @SerializedName("empShiftTaskPref") var empShiftTaskPref: String? = null,
    @SerializedName("mngShiftDatePref") var mngShiftDatePref: String? = null,
    @SerializedName("mngShiftDurPref") var mngShiftDurPref: String? = null,
    @SerializedName("mngShiftTodPref") var mngShiftTodPref: String? = null,
    @SerializedName("mngShiftTaskPref") var mngShiftTaskPref: String? = null,
    @SerializedName("lastUpdateTime") var lastUpdateTime: Long = 0,
    @SerializedName("lastUser") var lastUser: String? = null,
) : Serializable

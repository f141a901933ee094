/*
 * Holds absence calendar filter choices: six toggles that all default to true, so a new filter
 * hides nothing, plus the selected departments keyed by id.
 */
package com.valmeza.android.rws.ess.absenceCalendar.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSDepartment
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and Gson keeps these defaults
 * for missing keys. copy() shares the department map between copies.
 */
data class ESSAbsenceFilterModel(
    @SerializedName("isApprovedSelected") var isApprovedSelected: Boolean = true,
    @SerializedName("isDeclinedSelected") var isDeclinedSelected: Boolean = true,
    @SerializedName("isCancelledSelected") var isCancelledSelected: Boolean = true,
    @SerializedName("isDayOffSelected") var isDayOffSelected: Boolean = true,
    @SerializedName("isTimeOffSelected") var isTimeOffSelected: Boolean = true,
    @SerializedName("isBlackOutSelected") var isBlackOutSelected: Boolean = true,
    @SerializedName("selectedDepartmentIds") var selectedDepartmentIdMap: MutableMap<String, ESSDepartment> = mutableMapOf()
) : Serializable

/*
 * Gson-mapped, Serializable holder of an associate's editable flag, per-day info keyed by the
 * string keys under "dayinfo", and an untyped employeeInfoChange value.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSAssociateContextInfo
(
    @SerializedName("editable")
        var editable: Boolean,
    @SerializedName("dayinfo")
        var dayInfoMap: Map<String, ESSAssociateDayInfo>,
    @SerializedName("employeeInfoChange")
        var employeeInfoChange: Any?
) : Serializable

/*
 * Holds one absence request record whose fields Gson reads and writes under the JSON keys named in
 * each annotation. Being Serializable, an instance can also be written with Java object
 * serialization.
 */
package com.valmeza.android.rws.ess.absenceCalendar.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only publicHoliday and profileImageURL are declared nullable. Gson fills fields by reflection
 * and skips Kotlin's null checks, so a missing key can still leave a non-null String null.
 */
data class ESSAbsenceCalendarRequestData(
    @SerializedName("personId") var personId: Int,
    @SerializedName("employeeName") var employeeName: String,
    @SerializedName("unitId") var unitId: String,
    @SerializedName("employeeHomeDeptId") var employeeHomeDeptId: String,
    @SerializedName("reason") var reason: String,
    @SerializedName("requestType") var requestType: String,
    @SerializedName("requestStatus") var requestStatus: String,
    @SerializedName("startDateSkey") var startDateSkey: String,
    @SerializedName("endDateSkey") var endDateSkey: String,
    @SerializedName("startTime") var startTime: Int,
    @SerializedName("endTime") var endTime: Int,
    @SerializedName("publicHoliday") var publicHoliday: String?,
    @SerializedName("genderCd") var genderCd: String,
    @SerializedName("profileImageURL") var profileImageURL: String?
) : Serializable

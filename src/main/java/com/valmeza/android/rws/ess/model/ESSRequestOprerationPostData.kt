/*
 * Describes the JSON body for an employee request, mapped by Gson through each SerializedName key.
 * Date keys, times, codes and a comment sit beside a list of hour details. Every field defaults to
 * zero, an empty string or an empty list, so a new instance holds no nulls.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and all fields stay var for callers to fill in after construction.
 */
class ESSRequestOprerationPostData(
		@SerializedName("effDateSkey") var effDateSkey: Int = 0,
		@SerializedName("endDateSkey") var endDateSkey: Int = 0,
		@SerializedName("startTime") var startTime: Int = 0,
		@SerializedName("availCd") var availCd: String = "",
		@SerializedName("endTime") var endTime: Int = 0,
		@SerializedName("reasonCd") var reasonCd: String = "",
		@SerializedName("reqStatusCd") var reqStatusCd: String = "",
		@SerializedName("empComment") var empComment: String = "",
		@SerializedName("employeeAvailableHoursDetail") var employeeAvailableHoursDetail: List<ESSEmpAvailHours> = arrayListOf(),
		@SerializedName("dueByDateSkey") var dueByDateSkey: Int = 0
): Serializable

/*
 * Holds one request record that Gson maps to and from JSON, together with its list of
 * available-hours entries and its string detail lists. Each annotated key matches its property
 * name, so the JSON shape follows the property list exactly. Because the class implements
 * Serializable, a whole record can go through Java serialization, for example in an Android
 * Bundle. The class only stores data and has no methods of its own.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The SerializedName annotations fix each JSON key, so renaming a property keeps its key
 * unchanged. Gson sets fields by reflection, so a key missing from the JSON leaves its field null
 * or zero even though the Kotlin type is non-null. Java serialization of a record also needs every
 * list and ESSEmpAvailHours element it holds to be serializable. The data class equals and
 * hashCode compare every property, lists included.
 */
data class ESSMonthlyRequest(
    @SerializedName("effDate")
    val effDate: Long,
    @SerializedName("endDate")
    val endDate: Long,
    @SerializedName("startTime")
    val startTime: Int,
    @SerializedName("endTime")
    val endTime: Int,
    @SerializedName("availCd")
    val availCd: String,
    @SerializedName("reasonCd")
    val reasonCd: String,
    @SerializedName("paidFlag")
    val paidFlag: String,
    @SerializedName("permTempInd")
    val permTempInd: String,
    @SerializedName("reqStatusCd")
    val reqStatusCd: String,
    @SerializedName("dueBy")
    val dueBy: Long,
    @SerializedName("empComment")
    val empComment: String,
    @SerializedName("mgrComment")
    val mgrComment: String,
    @SerializedName("leaveReqId")
    val leaveReqId: Int,
    @SerializedName("employeeAvailableHoursDetail")
    val employeeAvailableHoursDetail: List<ESSEmpAvailHours>,
    @SerializedName("employeeAvailabileShiftDetail")
    val employeeAvailabileShiftDetail: List<String>,
    @SerializedName("requestedBy")
    val requestedBy: String,
    @SerializedName("apprDecBy")
    val apprDecBy: String,
    @SerializedName("personId")
    val personId: Int,
    @SerializedName("unitId")
    val unitId: String,
    @SerializedName("requestedOn")
    val requestedOn: Long,
    @SerializedName("apprDecOn")
    val apprDecOn: Long,
    @SerializedName("frequency")
    val frequency: Int,
    @SerializedName("partRecDate")
    val partRecDate: String,
    @SerializedName("percAvalWork")
    val percAvalWork: Float,
    @SerializedName("apprType")
    val apprType: String,
    @SerializedName("apprCheckStatus")
    val apprCheckStatus: String,
    @SerializedName("requestorName")
    val requestorName: String,
    @SerializedName("appDecName")
    val appDecName: String,
    @SerializedName("employeeAccrualBalanceDetail")
    val employeeAccrualBalanceDetail: List<String>,
    @SerializedName("absenceHrs")
    val absenceHrs: String,
    @SerializedName("requestNo")
    val requestNo: Int,
    @SerializedName("approveDeclineAllowedToCurrentUser")
    val approveDeclineAllowedToCurrentUser: Boolean,
    @SerializedName("editAllowedToCurrentUser")
    val editAllowedToCurrentUser: Boolean,
    @SerializedName("skipApplyLeaveChecks")
    val skipApplyLeaveChecks: Boolean,
    @SerializedName("endDateVal")
    val endDateVal: Long,
    @SerializedName("displayRequestedOn")
    val displayRequestedOn: Long,
    @SerializedName("displayApprDecOn")
    val displayApprDecOn: String,
    @SerializedName("dueByDateSkey")
    val dueByDateSkey: Int,
    @SerializedName("effDateSkey")
    val effDateSkey: Int,
    @SerializedName("endDateSkey")
    val endDateSkey: Int
) : Serializable

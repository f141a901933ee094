/*
 * Holds the leave-request context read from JSON through Gson: reason codes, accrual balances,
 * total leave days, shift and avp conflicts, edit settings, and available hours keyed by string.
 * It is Serializable so it can be passed as a single object.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills fields by reflection, so a key missing from the JSON can leave a non-null list or
 * config null at runtime. empAvailHours is the only field that can be reassigned.
 */
data class ESSRequestContext(
    @SerializedName("rwsLeaveReasonCodes")
    val rwsLeaveReasonCodes: List<ESSRequestReasonCode>,
    @SerializedName("rtaLeaveReasonCodes")
    val rtaLeaveReasonCodes: List<String>,
    @SerializedName("employeeAccrualBalanceBO")
    val employeeAccrualBalanceBO: List<ESSEmpLeaveBalance>,
    @SerializedName("totalLeaveDays")
    val totalLeaveDays: Int,
    @SerializedName("shiftConflicts")
    val shiftConflicts: List<ESSShiftConflicts>,
    @SerializedName("avpConflicts")
    val avpConflicts: List<ESSAvpConflicts>,
    @SerializedName("leaveEditConfig")
    val leaveEditConfig: ESSLeaveEditConfig,
    @SerializedName("empAvailHours")
    var empAvailHours: Map<String, ESSAvailableHoursConfig>
) : Serializable

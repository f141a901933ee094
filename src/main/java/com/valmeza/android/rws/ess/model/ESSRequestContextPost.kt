/*
 * Holds the request body that Gson serializes for a request-context call. A caller sets the dates,
 * times, reason code, unit and category list, along with boolean fetch flags, on one instance. It
 * then sends that instance, with each value written under its SerializedName key.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A bare
 * ESSRequestContextPost() therefore starts with empty strings, zero times, false flags and an
 * empty list, and every field is a var so it can be changed before sending.
 */
data class ESSRequestContextPost(
    @SerializedName("effDate")
    var effDate: String    = "",
    @SerializedName("endDate")
    var endDate: String    = "",
    @SerializedName("startTime")
    var startTime: Int = 0,
    @SerializedName("endTime")
    var endTime: Int   = 0,
    @SerializedName("fetchAllReasonCodes")
    var fetchAllReasonCodes: Boolean    = false,
    @SerializedName("fetchAllBalances")
    var fetchAllBalances: Boolean    = false,
    @SerializedName("fetchReasonCdBalance")
    var fetchReasonCdBalance: Boolean    = false,
    @SerializedName("fetchConflicts")
    var fetchConflicts: Boolean    = false,
    @SerializedName("reasonCd")
    var reasonCd: String = "",
    @SerializedName("unitId")
    var unitId: String = "",
    @SerializedName("requestTypeCategories")
    var requestTypeCategories: List<String> = listOf(),
    @SerializedName("fetchDuration")
    var fetchDuration: Boolean = false,
    @SerializedName("fetchLeaveConfig")
    var fetchLeaveConfig: Boolean = false,
): Serializable

/*
 * Gson-mapped, Serializable share request as read for an employee: the same number, group and
 * person fields, plus detail entries, last update time and user, home unit id and five status
 * flags.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Defaults mirror the edit model. The five status flags are separate booleans, so nothing in this
 * type stops more than one of them from being true.
 */
data class ESSEmployeeShareRequestsData(
    @SerializedName("shareRequestDetails")
    var shareRequestDetailsMap: List<ESSShareRequestDetailsData> = ArrayList(),

    @SerializedName("requestNo")
    var requestNo: Int = 0,

    @SerializedName("shareGroupDesc")
    var shareGroupDesc: String = "",

    @SerializedName("personId")
    var personId: Int = 0,

    @SerializedName("lastUpdateTime")
    var lastUpdateTime: Long = 0,

    @SerializedName("lastUser")
    var lastUser: String = "",

    @SerializedName("homeUnitId")
    var homeUnitId: String = "",

    @SerializedName("notReviewedStatusFlag")
    var notReviewedStatusFlag: Boolean = false,

    @SerializedName("withdrawnStatusFlag")
    var withdrawnStatusFlag: Boolean = false,

    @SerializedName("declinedStatusFlag")
    var declinedStatusFlag: Boolean = false,

    @SerializedName("approvedStatusFlag")
    var approvedStatusFlag: Boolean = false,

    @SerializedName("partiallyApprovedStatusFlag")
    var partiallyApprovedStatusFlag: Boolean = false

) : Serializable

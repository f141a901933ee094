/*
 * Holds one audit record of a timecard change, read from JSON through Gson with one property per
 * JSON key. Most values come in pairs whose names end in P and N; each pair shares a type and a
 * default, so the two can be compared side by side. The class does no parsing or checking of its
 * own. Callers fill it through Gson or by setting its mutable properties.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use that constructor, so any key missing from the JSON keeps its default of 0, 0.0 or an
 * empty string. Each SerializedName repeats its property's name, which keeps the JSON key fixed
 * even if a property is renamed. As a data class, its equals, hashCode, toString and copy cover
 * every listed property. Serializable works because every property is an Int, Long, Double or
 * String.
 */
data class ESSAuditDetailsData(
    @SerializedName("auditId")
    var auditId: Int = 0,
    @SerializedName("seqNo")
    var seqNo: Int = 0,
    @SerializedName("changeType")
    var changeType: String = "",
    @SerializedName("actionType")
    var actionType: String = "",

    @SerializedName("timeSegmentId")
    var timeSegmentId: Int = 0,

    @SerializedName("adjStartPunchId")
    var adjStartPunchId: Int = 0,
    @SerializedName("adjEndPunchId")
    var adjEndPunchId: Int = 0,

    @SerializedName("segmentDateP")
    var segmentDateP: Int = 0,
    @SerializedName("segmentDateN")
    var segmentDateN: Int = 0,
    @SerializedName("startTypeP")
    var startTypeP: String = "",
    @SerializedName("startTypeN")
    var startTypeN: String = "",

    @SerializedName("errorCode")
    var errorCode: Int = 0,
    @SerializedName("adjStartTimeP")
    var adjStartTimeP: Long = 0,
    @SerializedName("adjStartTimeN")
    var adjStartTimeN: Long = 0,

    @SerializedName("payCodeP")
    var payCodeP: String = "",
    @SerializedName("payCodeN")
    var payCodeN: String = "",
    @SerializedName("amountP")
    var amountP: Double = 0.00,
    @SerializedName("amountN")
    var amountN: Double = 0.00,

    @SerializedName("unitIdP")
    var unitIdP: String = "",
    @SerializedName("unitIdN")
    var unitIdN: String = "",
    @SerializedName("deptIdP")
    var deptIdP: String = "",
    @SerializedName("deptIdN")
    var deptIdN: String = "",

    @SerializedName("reasonCodeP")
    var reasonCodeP: String = "",
    @SerializedName("reasonCodeN")
    var reasonCodeN: String = "",

    @SerializedName("tcStartDate")
    var tcStartDate: Int = 0,
    @SerializedName("activityCodeP")
    var activityCodeP: String = "",
    @SerializedName("activityCodeN")
    var activityCodeN: String = "",
    @SerializedName("eeReviewStatus")
    var eeReviewStatus: String = "",
    @SerializedName("eeReviewTime")
    var eeReviewTime: Long = 0,
    @SerializedName("paidP")
    var paidP: String = "",
    @SerializedName("paidN")
    var paidN: String = "",
    @SerializedName("punchQuest2P")
    var punchQuest2P: String = "",
    @SerializedName("punchQuest2N")
    var punchQuest2N: String = "",
    @SerializedName("punchQuest3P")
    var punchQuest3P: String = "",
    @SerializedName("punchQuest3N")
    var punchQuest3N: String = "",

    @SerializedName("auditTime")
    var auditTime: Long = 0,
    @SerializedName("auditUser")
    var auditUser: String = "",
    @SerializedName("auditUserName")
    var auditUserName: String = "",
    @SerializedName("auditUserProfileId")
    var auditUserProfileId: String = "",
    @SerializedName("auditSource")
    var auditSource: String = "",
    @SerializedName("checkAuditId")
    var checkAuditId: Int = 0,
    @SerializedName("auditDate")
    var auditDate: Int = 0,
    ) : Serializable

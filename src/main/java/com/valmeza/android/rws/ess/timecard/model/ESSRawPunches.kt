/*
 * Holds one raw punch record exchanged as JSON; each property's @SerializedName pins its JSON key,
 * so renaming a Kotlin property leaves the wire format unchanged. The class has no logic: it is
 * filled in by Gson or by callers setting its mutable properties, and it can be passed on through
 * Java serialization.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson uses. Keys absent from the JSON therefore keep their defaults: an empty
 * string, zero, or an empty list. unAcceptedPunches is the only property declared nullable.
 */
data class ESSRawPunches(

    @SerializedName("badgeId")
    var badgeId: String = "",

    @SerializedName("personId")
    var personId: Int = 0,

    @SerializedName("punchDate")
    var punchDate: Int = 0,

    @SerializedName("txnTypeId")
    var txnTypeId: Int = 0,

    @SerializedName("deviceId")
    var deviceId: String = "",

    @SerializedName("mgrBadgeId")
    var mgrBadgeId: String = "",

    @SerializedName("mgrPersonId")
    var mgrPersonId: Int = 0,

    @SerializedName("bioFlag")
    var bioFlag: String = "",

    @SerializedName("entryMode")
    var entryMode: String = "",

    @SerializedName("taskId")
    var taskId: Int = 0,

    @SerializedName("staffGroupId")
    var staffGroupId: String = "",

    @SerializedName("jobCode")
    var jobCode: String = "",

    @SerializedName("laborCode")
    var laborCode: Int = 0,

    @SerializedName("processFlag")
    var processFlag: String = "",

    @SerializedName("receiptTime")
    var receiptTime: Long = 0,

    @SerializedName("unitId")
    var unitId: String = "",

    @SerializedName("punchId")
    var punchId: Int = 0,

    @SerializedName("punchTime")
    var punchTime: Long = 0,

    @SerializedName("tempBadgeFlag")
    var tempBadgeFlag: String = "",

    @SerializedName("deptId")
    var deptId: String = "",

    @SerializedName("rawUtcTime")
    var rawUtcTime: Long = 0,

    @SerializedName("overrideTime")
    var overrideTime: Long = 0,

    @SerializedName("acceptMode")
    var acceptMode: String = "",

    @SerializedName("activityCode")
    var activityCode: String = "",

    @SerializedName("unAcceptedPunches")
    var unAcceptedPunches: List<Int>? = ArrayList(),

    @SerializedName("errorCode")
    var errorCode: String = ""
) : Serializable

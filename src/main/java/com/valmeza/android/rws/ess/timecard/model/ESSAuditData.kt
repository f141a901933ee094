/*
 * Holds one audit record for a timecard, mapped to and from JSON by Gson, with each property bound
 * to its JSON key through @SerializedName. The class implements Serializable, so a record can go
 * through Java serialization. Its auditDetails list carries the nested ESSAuditDetailsData
 * entries.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. auditDetails
 * starts as null rather than as an empty list, so callers must null-check it before iterating.
 */
data class ESSAuditData(

    @SerializedName("timeCardId")
    var timeCardId: Int = 0 ,
    @SerializedName("personId")
    var personId: Int = 0 ,
    @SerializedName("auditTime")
    var auditTime: Long = 0,
    @SerializedName("auditUser")
    var auditUser:String = "",
    @SerializedName("auditUserName")
    var auditUserName:String = "",
    @SerializedName("auditUserProfileId")
    var auditUserProfileId:String = "",
    @SerializedName("auditId")
    var auditId:Int=0,
    @SerializedName("auditSource")
    var auditSource:String="",
    @SerializedName("approvalStatus")
    var approvalStatus:String="",
    @SerializedName("tcStartDate")
    var tcStartDate:Int=0,
    @SerializedName("auditDetails")
    var auditDetails: List<ESSAuditDetailsData>? = null

) : Serializable

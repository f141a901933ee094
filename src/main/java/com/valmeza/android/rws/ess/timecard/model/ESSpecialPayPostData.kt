/*
 * Describes one special pay entry for a timecard segment, sent as JSON through Gson and
 * Serializable so it can also travel in a Bundle.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each SerializedName matches its property name, so the JSON keys stay fixed even if properties
 * are renamed. The String fields default to empty, but amount defaults to null.
 */
data class ESSpecialPayPostData(
    @SerializedName("timeSegmentId")
    var timeSegmentId : Int = 0,
    @SerializedName("segmentDate")
    var segmentDate : Int = 0,
    @SerializedName("unitId")
    var unitId : String? = "",
    @SerializedName("deptId")
    var deptId : String? = "",
    @SerializedName("payCode")
    var payCode : String? = "",
    @SerializedName("amount")
    var amount : Double? = null,
    @SerializedName("reasonCode")
    var reasonCode: String? = ""
): Serializable

/*
 * Holds one pay result record, read from JSON by Gson through SerializedName keys that match each
 * property name. Because every constructor parameter has a default, Kotlin emits a no-argument
 * constructor, so Gson can build the object and keys absent from the JSON keep zero or an empty
 * string.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization, which works because
 * every property is a primitive or a String. As a data class with mutable properties, equals and
 * hashCode compare all fields, so changing one alters its hash.
 */
data class ESSPayResultData(
    @SerializedName("segmentDate")
    var segmentDate: Int = 0,
    @SerializedName("startTime")
    var startTime: Long = 0L,
    @SerializedName("endTime")
    var endTime: Long = 0L,
    @SerializedName("payStartTime")
    var payStartTime: Long = 0L,
    @SerializedName("payEndTime")
    var payEndTime: Long = 0L,
    @SerializedName("payCode")
    var payCode: String = "",
    @SerializedName("unitsUsed")
    var unitsUsed: Double = 0.0,
    @SerializedName("unitId")
    var unitId: String = "",
    @SerializedName("deptId")
    var deptId: String = "",
    @SerializedName("jobCode")
    var jobCode: String = "",
    @SerializedName("workDuration")
    var workDuration: Int = 0,
    @SerializedName("workDurationDec")
    var workDurationDec: Double = 0.0,
    @SerializedName("payDuration")
    var payDuration: Int = 0,
    @SerializedName("payDurationDec")
    var payDurationDec: Double = 0.0,
    @SerializedName("cost")
    var cost: Double = 0.0,
    @SerializedName("empBaseRate")
    var empBaseRate: Double = 0.0,
    @SerializedName("payCategory")
    var payCategory: String = "",
    @SerializedName("earningCode")
    var earningCode: String = "",
    @SerializedName("payFactorAttr1")
    var payFactorAttr1: Double = 0.0,
    @SerializedName("ratePaid")
    var ratePaid: Double = 0.0,
    @SerializedName("unitUsage")
    var unitUsage: String = "",
    @SerializedName("activityCode")
    var activityCode: String = "",
    @SerializedName("workedUnitId")
    var workedUnitId: String = "",
    @SerializedName("workedDeptId")
    var workedDeptId: String = "",
    @SerializedName("homeUnitId")
    var homeUnitId: String = ""
): Serializable

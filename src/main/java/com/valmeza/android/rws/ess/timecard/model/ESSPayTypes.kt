/*
 * Holds one pay type's totals of hours, cost and count, read from JSON by Gson and
 * Java-serializable so an instance can be passed whole.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and any key missing from
 * the JSON stays at zero.
 */
data class ESSPayTypes(
        @SerializedName("metricType")
        var metricType: Int = 0,
        @SerializedName("recordType")
        var recordType: Int = 0,
        @SerializedName("payTypeId")
        var payTypeId: Int = 0,
        @SerializedName("totalHours")
        var totalHours: Float = 0.0F,
        @SerializedName("totalCost")
        var totalCost: Float = 0.0F,
        @SerializedName("totalCount")
        var totalCount: Int = 0
) : Serializable

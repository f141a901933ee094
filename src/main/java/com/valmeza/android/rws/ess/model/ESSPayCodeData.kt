/*
 * Describes one pay code and its usage limits as deserialized by Gson. Every constructor parameter
 * has a default, so Kotlin also generates a no-argument constructor, and keys absent from the JSON
 * keep these defaults.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equals and hashCode compare all fifteen properties, so two entries with the
 * same payCode but different limits are unequal. A limit left at 0.0 cannot be told apart from one
 * sent as zero.
 */
data class ESSPayCodeData (
    @SerializedName("payCode")
    var payCode: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("payCodeCat")
    var payCodeCat: String = "",

    @SerializedName("payCodeType")
    var payCodeType: String = "",

    @SerializedName("accrualBank")
    var accrualBank: String = "",

    @SerializedName("unitUsage")
    var unitUsage: String = "",

    @SerializedName("minDailyUsage")
    var minDailyUsage: Double = 0.0,

    @SerializedName("maxDailyUsage")
    var maxDailyUsage: Double = 0.0,

    @SerializedName("minWeeklyUsage")
    var minWeeklyUsage: Double = 0.0,

    @SerializedName("maxWeeklyUsage")
    var maxWeeklyUsage: Double = 0.0,

    @SerializedName("incrementUsage")
    var incrementUsage: Double = 0.0,

    @SerializedName("maxDayNegUsage")
    var maxDayNegUsage: Double = 0.0,

    @SerializedName("maxWkNegUsage")
    var maxWkNegUsage: Double = 0.0,

    @SerializedName("precision")
    var precision: Double = 0.0,

    @SerializedName("profilePermissions")
    var profilePermissions: String = ""
) : Serializable

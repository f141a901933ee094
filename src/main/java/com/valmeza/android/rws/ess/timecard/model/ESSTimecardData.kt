/*
 * Holds one timecard parsed from JSON by Gson, with each property bound to the key in its
 * SerializedName annotation rather than to its Kotlin name. Collections such as punches, shifts,
 * warnings, notes and audit entries are nullable and start as null, while scalar fields start as
 * empty strings, zero or false. Because every constructor parameter has a default, Kotlin also
 * emits a no-argument constructor, so a key absent from the JSON leaves that property at its
 * default.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSSignedOffAudit
import java.io.Serializable

/**
 * Implementing Serializable lets the timecard be written with Java serialization. As a data class,
 * its equals, hashCode and copy compare or copy every property here, including the nested lists
 * and the String-keyed unit2TransactionListMap.
 */
data class ESSTimecardData(
    @SerializedName("rawPunches") var rawPunches: List<ESSRawPunches>? = null,
    @SerializedName("unAcceptedPunches") var unAcceptedPunches: List<ESSRawPunches>? = null,
    @SerializedName("shifts") var shifts: List<ESSTimecardShiftData>? = null,
    @SerializedName("specialPays") var specialPays: List<ESSSpecialPayData>? = null,
    @SerializedName("warnings") var warnings: List<ESSWarningsData>? = null,
    @SerializedName("payDetails") var payDetails: List<ESSPayResultData>? = null,
    @SerializedName("notes") var notes: List<ESSTimecardNotes>? = null,
    @SerializedName("audit") var audit: List<ESSAuditData>? = null,
    @SerializedName("payTypes") var payTypes: List<ESSPayTypes>? = null,
    @SerializedName("unit2TransactionListMap") var unit2TransactionListMap: Map<String, List<ESSUnitToTransaction>>? = null,
    @SerializedName("payCodesDetails") var payCodesDetails: List<ESSPayCodeDetails>? = null,
    @SerializedName("approvalStatus") var approvalStatus: String = "",
    @SerializedName("timecardId") var timecardId: Int = 0,
    @SerializedName("periodStartDate") var periodStartDate: Int = 0,
    @SerializedName("payDuration") var payDuration: Int = 0,
    @SerializedName("signed") var signed: String = "",
    @SerializedName("otherSigned") var otherSigned: String = "",
    @SerializedName("workDuration") var workDuration: Int = 0,
    @SerializedName("warnReviewStatus") var warnReviewStatus: String = "",
    @SerializedName("payCodes") var payCodes: List<String>? = null,
    @SerializedName("homeUnitId") var homeUnitId: String = "",
    @SerializedName("released") var released: Boolean = false,
    @SerializedName("editable") var editable: Boolean = false,
    @SerializedName("lastUpdateTime") var lastUpdateTime: Long = 0L,
    @SerializedName("tcardSignOffDisplay") var tcardSignOffDisplay: Boolean = false,
    @SerializedName("tcardSignOffAudit") var tcardSignOffAudit: List<ESSSignedOffAudit>? = null
): Serializable

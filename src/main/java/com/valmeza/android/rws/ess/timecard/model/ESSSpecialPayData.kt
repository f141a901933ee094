/*
 * Carries one special-pay entry for a time segment; Gson maps each property to the JSON key in its
 * SerializedName, and Serializable lets the whole object be passed as a unit.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON leaves zero or an empty string.
 */
data class ESSSpecialPayData(
	@SerializedName("timeSegmentId") var timeSegmentId: Int = 0,
	@SerializedName("personId") var personId: Int = 0,
	@SerializedName("timecardId") var timecardId: Int = 0,
	@SerializedName("segmentDate") var segmentDate: Int = 0,
	@SerializedName("unitId") var unitId: String = "",
	@SerializedName("deptId") var deptId: String = "",
	@SerializedName("payCode") var payCode: String = "",
	@SerializedName("amount") var amount: Double = 0.0,
	@SerializedName("unitUsage") var unitUsage: String = "",
	@SerializedName("reasonCode") var reasonCode: String = "",
) : Serializable

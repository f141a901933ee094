/*
 * Wraps review audit entries for one person, timecard and week start under fixed JSON keys;
 * reviewAudits defaults to an empty list.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSAuditApprovePost(
    @SerializedName("personId") var personId: Int = 0,
    @SerializedName("timecardId") var timecardId: Int = 0,
    @SerializedName("weekStartDate") var weekStartDate: Int = 0,
    @SerializedName("reviewAudits") var reviewAudits: List<ESSApproveAuditData> = ArrayList()
) : Serializable

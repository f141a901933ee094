/*
 * Names one audit entry by auditId and seqNo with the review status to send for it, under fixed
 * JSON keys.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSApproveAuditData(
    @SerializedName("auditId") var auditId: Int = 0,
    @SerializedName("seqNo") var seqNo: Int = 0,
    @SerializedName("eeReviewStatus") var eeReviewStatus: String = ""
) : Serializable

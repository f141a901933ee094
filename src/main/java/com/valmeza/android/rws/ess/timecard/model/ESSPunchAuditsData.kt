/*
 * Binds one audit entry of a punch; as a plain class, instances compare by identity.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSPunchAuditsData(
        @SerializedName("seqNo")
        var seqNo: Int = 0,
        @SerializedName("auditId")
        var auditId: Int = 0
) : Serializable

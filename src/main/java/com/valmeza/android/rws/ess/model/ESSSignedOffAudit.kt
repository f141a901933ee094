/*
 * Records one sign-off audit entry whose capitalised property names match their JSON keys; any
 * omitted constructor argument defaults to an empty string.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSSignedOffAudit(
        @SerializedName("ActionType")
        var ActionType: String = "",
        @SerializedName("SignedBy")
        var SignedBy: String = "",
        @SerializedName("SignedAt")
        var SignedAt: String = ""
) : Serializable

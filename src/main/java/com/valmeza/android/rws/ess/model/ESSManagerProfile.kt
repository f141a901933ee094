/*
 * Holds a manager's user, unit and profile identifiers, read by Gson from matching JSON keys; each
 * field defaults to an empty string.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSManagerProfile(
    @SerializedName("userId") var userId: String = "",
    @SerializedName("userName") var userName: String = "",
    @SerializedName("unitId") var unitId: String = "",
    @SerializedName("profileId") var profileId: String = ""
): Serializable

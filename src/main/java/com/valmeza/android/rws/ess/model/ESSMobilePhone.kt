/*
 * Carries a mobile phone number and its carrier as Gson-mapped strings, both empty by default.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSMobilePhone(
    @SerializedName("mobilePhone") var mobilePhone: String = "",
    @SerializedName("mobileCarrier") var mobileCarrier: String = ""
): Serializable

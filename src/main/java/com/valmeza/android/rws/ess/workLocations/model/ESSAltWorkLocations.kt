/*
 * Holds a JSON reply with an eligibility flag, a list of requests and work location units keyed by
 * string.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Unlike the other fields, units has no default, so every constructor call must pass a map.
 */
data class ESSAltWorkLocations(
    @SerializedName("employeeEligible")
    var employeeEligible : Boolean = false,
    @SerializedName("requests")
    var requests: MutableList<ESSWorkLocationRequest> = mutableListOf(),
    @SerializedName("units")
    var units: MutableMap<String, ESSWorkLocations>
): Serializable

/*
 * Maps a JSON reply on eligibility: an eligible flag, eligible units keyed by string, the
 * employee's share requests and a map of work locations.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * For the flag and the request list, the Kotlin names differ from the JSON keys, and Gson matches
 * on the SerializedName keys.
 */
data class ESSAltWorkLocationRequest(
    @SerializedName("employeeEligible")
    var isEmployeeEligible : Boolean = false,
    @SerializedName("eligibleUnits")
    var eligibleUnits: MutableMap<String, String> = mutableMapOf(),
    @SerializedName("rwsEmployeeShareRequests")
    var employeeShareRequestsList: MutableList<ESSEmployeeShareRequestsData> = mutableListOf(),
    @SerializedName("unitMap")
    var unitMap: MutableMap<String, ESSWorkLocations> = mutableMapOf()
): Serializable

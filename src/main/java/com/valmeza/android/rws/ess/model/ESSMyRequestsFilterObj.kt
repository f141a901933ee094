/*
 * Filter sent for request lookups, built from a required week start and end key pair plus optional
 * shift-type and request-type lists.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

/**
 * The two type lists default to null, and by default Gson leaves null fields out of the JSON it
 * writes.
 */
data class ESSMyRequestsFilterObj(
    @SerializedName("weekStartDateSkey") val weekStartDateSkey: String,
    @SerializedName("weekEndDateSkey") val weekEndDateSkey: String,
    @SerializedName("shiftTypeList") val shiftTypeList: List<String>? = null,
    @SerializedName("requestTypeList") val requestTypeList: List<String>? = null)

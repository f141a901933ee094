/*
 * Gson-mapped lookup data for contact forms: state and country code lists, mobile carrier options
 * and states grouped by key.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The uicMap field is optional and nests three string-keyed maps down to Boolean flags.
 */
data class ESSContactContext(
    @SerializedName("stateCodes") val stateCodes: List<ESSStateData>,
    @SerializedName("mobileCarrierOptions") val mobileCarrierOptions: Map<String, String>,
    @SerializedName("countryCodes") val countryCodes: List<ESSStateData>,
    @SerializedName("states") val states: Map<String, List<ESSStateData>>,
    @SerializedName("uicMap") val uicMap: Map<String, Map<String, Map<String, Boolean>>>?
) : Serializable

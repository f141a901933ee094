/*
 * Holds a profile context read through Gson: a string-to-string map, plus uicMap, a three-level
 * nested map whose innermost values are Boolean flags.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSProfileContext(
    @field:SerializedName("mobileCarrierOptions")
    val mobileCarrierOptions: Map<String, String>,
    @field:SerializedName("uicMap")
    val uicMap: Map<String, Map<String, Map<String, Boolean>>>
) : Serializable {

}

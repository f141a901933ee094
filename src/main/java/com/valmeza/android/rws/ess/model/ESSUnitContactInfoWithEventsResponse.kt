/*
 * Gson model of a response that maps string keys to unit details and holds events nested four
 * string-keyed maps deep.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

class ESSUnitContactInfoWithEventsResponse {
    @SerializedName("unitDetails")
    val unitDetails: Map<String, ESSUnitData> = emptyMap()
    @SerializedName("unitEvents")
    val unitEvents: Map<String, Map<String, Map<String, Map<String, Any>>>> = emptyMap()
}

/*
 * Gson-mapped marker attribute with an id, a value and a last update time, all nullable, so absent
 * JSON keys stay null.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSMarkerInstanceAttibute
(
    @SerializedName("attrId")
        var attrId: String?,
    @SerializedName("attrVal")
        var attrVal: String?,
    @SerializedName("lastUpdateTime")
        var lastUpdateTime: Long?
) : Serializable

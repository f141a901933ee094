package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO

import java.io.Serializable

/**
 * Every property is nullable, so callers must handle any key missing from the JSON.
 */
data class ESSAssociateDayInfo
(
    @SerializedName("availabilityDetails")
    var availabilityDetails: List<EventTime>?,
    @SerializedName("timeoffDetails")
    var timeoffDetails: List<EventTime>?,
    @SerializedName("availabilityStatus")
    var availabilityStatus: String?,
    @SerializedName("employeeStatus")
    var employeeStatus: String?,
    @SerializedName("releaseUnits")
    var releaseUnits: List<ESSUnitBasicDetailsBO>?,
    @SerializedName("shareUnits")
    var shareUnits: List<ESSUnitBasicDetailsBO>?,
    @SerializedName("transferUnit")
    var transferUnit: Any?
) : Serializable

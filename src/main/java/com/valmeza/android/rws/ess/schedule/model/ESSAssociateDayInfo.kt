package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO

import java.io.Serializable

/**
 * Every property but eventTimes is nullable, so callers must handle any other key missing from the
 * JSON; the server sends eventTimes (empty when the day has no event times).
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
    var transferUnit: Any?,
    @SerializedName("eventType")
    val eventType: String?,
    @SerializedName("eventTimes")
    val eventTimes: List<EventTime>,
    @SerializedName("expectedUnits")
    val expectedUnits: List<ESSUnitBasicDetailsBO>?,
    @SerializedName("unitContext")
    val unitContext: Any?
) : Serializable

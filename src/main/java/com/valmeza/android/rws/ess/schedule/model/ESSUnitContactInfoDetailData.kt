/*
 * Holds a unit's contact details parsed by Gson; every parameter has a default, so a parameterless
 * constructor exists and absent keys keep their defaults.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * countryCode, street, city, stateCode and county are plain parameters with no field, so Gson
 * drops those keys; with no equals override, equality is by identity.
 */
class ESSUnitContactInfoDetailData(
    @SerializedName("unitId") var unitId: String = "",
    @SerializedName("unitName") var unitName: String = "",
    @SerializedName("location") var location: String = "",
    @Suppress("UNUSED_PARAMETER") countryCode: String = "",
    @Suppress("UNUSED_PARAMETER") street: String = "",
    @Suppress("UNUSED_PARAMETER") city: String = "",
    @Suppress("UNUSED_PARAMETER") stateCode: String = "",
    @SerializedName("zipCode") var zipCode: String = "",
    @SerializedName("unitCompleteAddress") var unitCompleteAddress: String = "",
    @Suppress("UNUSED_PARAMETER") county: String = "",
    @SerializedName("latitude") var latitude: Double = 0.0,
    @SerializedName("longitude") var longitude: Double = 0.0
) : Serializable

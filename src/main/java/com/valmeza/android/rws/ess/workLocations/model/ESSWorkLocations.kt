/*
 * Holds one work location record read from JSON by Gson, with each property bound to the key of
 * the same name, and is Serializable so whole instances can be written through Java serialization.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only longitude and latitude lack defaults, so code that builds an instance must pass both
 * coordinates, while the other properties fall back to zero or empty strings.
 */
data class ESSWorkLocations(
    @SerializedName(value = "unitSkey")
    var unitSkey: Int = 0,
    @SerializedName(value = "unitId")
    var unitId: String = "",
    @SerializedName(value = "unitName")
    var unitName: String = "",
    @SerializedName(value = "location")
    var location: String = "",
    @SerializedName(value = "countryCode")
    var countryCode: String = "",
    @SerializedName(value = "street")
    var street: String = "",
    @SerializedName(value = "city")
    var city: String = "",
    @SerializedName(value = "stateCode")
    var stateCode: String = "",
    @SerializedName(value = "zipCode")
    var zipCode: String = "",
    @SerializedName(value = "contactPerson")
    var contactPerson: String = "",
    @SerializedName(value = "emailId")
    var emailId: String = "",
    @SerializedName(value = "unitCompleteAddress")
    var unitCompleteAddress: String = "",
    @SerializedName(value = "longitude")
    var longitude: Double,
    @SerializedName(value = "latitude")
    var latitude: Double
    ):Serializable

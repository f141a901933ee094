/*
 * Holds one work location unit as Gson reads and writes it, with a unit id, name and full address,
 * a checked flag, and status text for a source and a destination store.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class ESSAltWorkLocation(
    @SerializedName("unitId")
    var unitId : String = "",
    @SerializedName("unitName")
    var unitName: String = "",
    @SerializedName("sourceStoreStatus")
    var sourceStoreStatus: String = "",
    @SerializedName("destStoreStatus")
    var destStoreStatus: String  = "",
    @SerializedName("isChecked")
    var isChecked: Boolean  = false,
    @SerializedName("unitCompleteAddress")
    var unitCompleteAddress: String  = ""

): Serializable

/*
 * Gson-mapped, Serializable share request: a request number, group description, person id and its
 * shared-request entries.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor that yields
 * zero, empty-string and empty-list values.
 */
data class ESSEditWorkLocation(
    @SerializedName("shareRequestDetails")
    var shareRequestDetails: List<ESSSharedRequest> = ArrayList(),

    @SerializedName("requestNo")
    var requestNo: Int = 0,

    @SerializedName("shareGroupDesc")
    var shareGroupDesc: String = "",

    @SerializedName("personId")
    var personId: Int = 0,
):Serializable

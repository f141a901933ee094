/*
 * Carries a share request in Gson form: a request number, a person number, a group description and
 * a list of detail entries.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The numbers default to zero and the list starts empty and mutable, so details can be appended
 * after construction.
 */
data class ESSAltWorkLocationPost(
    @SerializedName("requestNo")
    var requestNo: Int = 0,
    @SerializedName("personId")
    var personId: Int = 0,
    @SerializedName("shareGroupDesc")
    var shareGroupDesc: String = "",
    @SerializedName("shareRequestDetails")
    var shareRequestDetails: MutableList<ESSShareRequestDetails> = mutableListOf()
): Serializable

/*
 * Holds six String fields, each bound by Gson to the JSON key of the same name, and is
 * Serializable for Java object serialization.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and absent keys stay
 * empty strings.
 */
data class ESSShareRequestDetails(
    @SerializedName(value = "sourceStoreStatus")
    var sourceStoreStatus: String = "",
    @SerializedName(value = "destStoreStatus")
    var destStoreStatus: String = "",
    @SerializedName(value = "empComment")
    var empComment: String = "",
    @SerializedName(value = "unitId")
    var unitId: String = "",
    @SerializedName(value = "effDateSkey")
    var effDateSkey: String = "",
    @SerializedName(value = "endDateSkey")
    var endDateSkey: String = ""
) : Serializable

/*
 * Holds one store from a search as mutable, Java-serializable properties: a status code, store id
 * and name, a location with fence radius, and a time zone.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSStoreSearchDao : Serializable {
    @SerializedName("statusCode")
     var statusCode = 0

    @SerializedName("storeId")
     var storeId: String? = null

    @SerializedName("storeName")
     var storeName: String? = null

    /**
     * Numeric fields start at zero, so a missing JSON value reads as zero, while the string fields
     * stay null.
     */
    @SerializedName("latitude")
     var latitude: Double = 0.0

    @SerializedName("longitude")
     var longitude: Double = 0.0

    @SerializedName("fenceRadius")
     var fenceRadius: Float = 0f

    @SerializedName("timeZone")
     var timeZone: String? = null
}

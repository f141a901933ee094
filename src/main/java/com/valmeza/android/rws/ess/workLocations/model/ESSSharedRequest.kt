/*
 * Holds one shared work-location request. Gson binds each property to the JSON key named in its
 * SerializedName annotation, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a no-arg constructor exists and absent keys keep "" or 0.
 * Serializable lets instances pass through Java serialization.
 */
data class ESSSharedRequest (@SerializedName("sourceStoreStatus") var sourceStoreStatus: String = "",
                             @SerializedName("destStoreStatus")var destStoreStatus: String = "",
                             @SerializedName("empComment") var empComment: String = "",
                             @SerializedName("unitId") var unitId: String = "",
                             @SerializedName("mappingNo") var mappingNo: Int = 0,
                             @SerializedName("effDateSkey") var effDateSkey: String = "",
                             @SerializedName("endDateSkey") var endDateSkey: String = "",
                             @SerializedName("unitName") var unitName: String = "",
                             @SerializedName("requestNo") var requestNo: Int = 0): Serializable {
}

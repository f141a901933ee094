/*
 * Carries one work-location request. Its JSON keys match ESSSharedRequest's, minus empComment.
 */
package com.valmeza.android.rws.ess.workLocations.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * effDateSkey and endDateSkey are Int here but String in ESSSharedRequest. Defaults of 0 and ""
 * give a no-arg constructor and fill absent keys.
 */
data class ESSWorkLocationRequest (@SerializedName("mappingNo") var mappingNo: Int = 0,
                                   @SerializedName("requestNo") var requestNo: Int = 0,
                                   @SerializedName("unitId") var unitId: String = "",
                                   @SerializedName("unitName") var unitName: String = "",
                                   @SerializedName("effDateSkey") var effDateSkey: Int = 0,
                                   @SerializedName("endDateSkey") var endDateSkey: Int = 0,
                                   @SerializedName("sourceStoreStatus") var sourceStoreStatus: String = "",
                                   @SerializedName("destStoreStatus") var destStoreStatus: String = ""): Serializable {

}

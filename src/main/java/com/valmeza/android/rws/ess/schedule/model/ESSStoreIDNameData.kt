/*
 * Pairs a store unit name with its unit id, both nullable and filled from JSON.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSStoreIDNameData : Serializable {
    @SerializedName("unitName")
    var unitName: String? = null

    @SerializedName("unitId")
    var unitId: String? = null
}

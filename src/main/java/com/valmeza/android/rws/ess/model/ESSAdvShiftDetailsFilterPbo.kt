/*
 * Holds four Gson-serialized flags for the PBO section filter, each written under its annotated
 * name and defaulting to true unless a caller clears it.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

/**
 * Description: Model for AdvShiftDetails filter for PBO section
 *
 */
class ESSAdvShiftDetailsFilterPbo {
    @SerializedName("fetchUnitLocation")
    var fetchUnitLocation = true

    @SerializedName("fetchStoreHours")
    var fetchStoreHours = true

    @SerializedName("fetchTaskDetails")
    var fetchTaskDetails = true

    @SerializedName("fetchActuals")
    var fetchActuals = true
}

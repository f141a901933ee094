/*
 * Bundles punch records, special pay entries and a last-update time under fixed JSON keys; lists
 * default to empty, not null.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSAddLunchData(
    @SerializedName("actuals") var actuals: List<ESSActualData> = ArrayList(),
    @SerializedName("lastUpdateTimeLoaded") var lastUpdateTimeLoaded: Long = 0L,
    @SerializedName("specialPays") var specialPays: List<ESSpecialPayPostData> = ArrayList()
) : Serializable

/*
 * Carries a timecard's signed value and whether the sign-off should be displayed.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Neither field has a default, so both must be supplied.
 */
data class ESSTimecardSignStatusData(
    @SerializedName("signed") var signed: String,
    @SerializedName("tcardSignOffDisplay") var tcardSignOffDisplay: Boolean,
) : Serializable

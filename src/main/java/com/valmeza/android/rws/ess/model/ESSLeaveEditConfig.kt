/*
 * Pairs an absenceCode with an allowEdit flag, both read from JSON.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The defaults are an empty code and false.
 */
data class ESSLeaveEditConfig(
    @SerializedName("absenceCode")
    val absenceCode: String = "",

    @SerializedName("allowEdit")
    val allowEdit:Boolean = false,
): Serializable

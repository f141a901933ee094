/*
 * Gson-mapped certification record for one person, holding award number and type plus start and
 * end date keys.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to zero when created without arguments.
 */
data class ESSCertifications(
    @SerializedName("personId") val personId: Int = 0,
    @SerializedName("awardNum") val awardNum: Int =0,
    @SerializedName("awardType") val awardType: Int = 0,
    @SerializedName("effDateSkey") val effDateSkey: Int = 0,
    @SerializedName("endDateSkey") val endDateSkey: Int = 0)
    : Serializable

/*
 * Holds one leave-balance record read by Gson from same-named JSON keys: amounts as Doubles, codes
 * and descriptions as Strings, and the effective date as both a Long and an Int key.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only nextAwardDate and nextAwardDateSkey are nullable, and no field has a default, so Kotlin
 * callers must pass every value.
 */
data class ESSEmpLeaveBalance(
    @SerializedName("total")
    val total: Double,
    @SerializedName("used")
    val used: Double,
    @SerializedName("balance")
    val balance: Double,
    @SerializedName("advanceUsage")
    val advanceUsage: Double,
    @SerializedName("entType")
    val entType: String,
    @SerializedName("tmoffCd")
    val tmoffCd: String,
    @SerializedName("effDate")
    val effDate:Long,
    @SerializedName("tmoffCdDesc")
    val tmoffCdDesc:String,
    @SerializedName("unitUsage")
    val unitUsage:String,
    @SerializedName("nextAwardDate")
    val nextAwardDate:String?,
    @SerializedName("effDateSkey")
    val effDateSkey:Int,
    @SerializedName("nextAwardDateSkey")
    val nextAwardDateSkey:String?,
    @SerializedName("advanceWeeklyUsage")
    val advanceWeeklyUsage:Double,
    @SerializedName("advUsageFlag")
    val advUsageFlag: String,
): Serializable

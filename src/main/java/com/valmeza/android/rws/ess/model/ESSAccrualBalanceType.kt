/*
 * Holds one time-off accrual row as Gson maps it from JSON: a description, total, used and balance
 * amounts, a usage unit and two date keys.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * nextAwardDateSkey has no default and is a nullable String, unlike the Int effDateSkey, so each
 * constructor call must pass it, even as null.
 */
data class ESSAccrualBalanceType (
        @SerializedName("tmoffCdDesc")
        var tmoffCdDesc:String="",
        @SerializedName("total")
        var total:Double=0.0,
        @SerializedName("used")
        var used:Double=0.0,
        @SerializedName("balance")
        var balance:Double=0.0,
        @SerializedName("unitUsage")
        var unitUsage:String="",
        @SerializedName("effDateSkey")
        var effDateSkey:Int=0,
        @SerializedName("nextAwardDateSkey")
        var nextAwardDateSkey:String?
) : Serializable

package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * POJO POST class for Address data service call
 */
data class ESSAddressData(
        @SerializedName("streetAdrs1")
        var streetAdrs1:String="",
        @SerializedName("streetAdrs2")
        var streetAdrs2:String="",
        @SerializedName("city")
        var city:String="",
        @SerializedName("stateCd")
        var stateCd:String="",
        @SerializedName("zipCd")
        var zipCd:String="",
        @SerializedName("countryCd")
        var countryCd:String=""
):Serializable

/*
 * Gson model of the registration server's reply, which DeviceRegisterTask parses. Nothing is saved
 * unless status is "OK". domainMap and languageSelection hold JSON text that is parsed again
 * later, and the show flags and emailLogAddress are copied into UrlUtils.
 */
package com.valmeza.android.account.managers.qrcodeproject.models

import com.google.gson.annotations.SerializedName

class QRResultModel {

    @SerializedName("status")
    var status: String? = null

    /**
     * Starts empty rather than null; DeviceRegisterTask looks this value up among the keys of the
     * parsed domainMap.
     */
    @SerializedName("domainId")
    var domainId: String? = ""

    @SerializedName("message")
    var message: String? = null

    @SerializedName("environmentType")
    var environmentType: String? = null

    @SerializedName("clientName")
    var clientName: String? = null

    @SerializedName("kernelWebUrl")
    var kernelWebUrl: String? = null

    @SerializedName("DOMAINS")
    var domains: String? = null

    @SerializedName("minVersion")
    var minVersion: Double? = null

    @SerializedName("theme")
    var theme: String? = null

    @SerializedName("domainMap")
    var domainMap: String? = null

    @SerializedName("languageSelection")
    var langList: String? = null

    @SerializedName("localeEnabled")
    var localeEnabled: Boolean? = null

    /**
     * These initial values stay when Gson builds through the no-arg constructor and the key is
     * missing: email log shown, the other show flags off.
     */
    @SerializedName("showEmailLog")
    var showEmailLog: Boolean? = true

    @SerializedName("showScanCode")
    var showScanCode: Boolean? = false

    @SerializedName("showBioMetricLogin")
    var showBioMetricLogin: Boolean? = false

    @SerializedName("showClearData")
    var showClearData: Boolean? = false

    @SerializedName("emailLogAddress")
    var emailLogAddress: String? = null

    @SerializedName("deviceToken")
    var deviceToken: String? = null

}

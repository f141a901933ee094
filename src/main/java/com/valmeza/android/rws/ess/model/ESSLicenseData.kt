/*
 * Holds one license entry read from JSON, with eight mutable String fields matched to JSON keys of
 * the same names.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No field is nullable or defaulted, so Kotlin callers must supply all eight values.
 */
data class ESSLicenseData(
    @SerializedName("baseUrl")
    var baseUrl: String,
    @SerializedName("resourceKey")
    var resourceKey: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("buildVersion")
    var buildVersion: String,
    @SerializedName("version")
    var version: String,
    @SerializedName("productId")
    var productId: String,
    @SerializedName("yikes")
    var yikes: String
): Serializable

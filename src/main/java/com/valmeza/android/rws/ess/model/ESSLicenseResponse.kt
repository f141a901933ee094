/*
 * Wraps the list of ESSLicenseData entries found under the JSON "data" key.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSLicenseResponse(
    @SerializedName("data")
    var data: List<ESSLicenseData>
): Serializable

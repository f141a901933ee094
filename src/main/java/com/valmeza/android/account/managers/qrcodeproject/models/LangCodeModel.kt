/*
 * Gson model for one language entry; DeviceRegisterTask picks the entry whose default is exactly
 * "Y" and saves it back as JSON.
 */
package com.valmeza.android.account.managers.qrcodeproject.models

import com.google.gson.annotations.SerializedName

class LangCodeModel {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("default")
    var default: String? = null

    @SerializedName("langCode")
    var langCode: String? = null

}

/*
 * Holds one language entry that Gson fills from the JSON keys named in the annotations. Being
 * Serializable lets instances pass through Java serialization.
 */
package com.valmeza.android.account.managers.models.usersession

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RSPUserLanguage : Serializable {

    @SerializedName("enable")
    var enable: String? = null

    @SerializedName("resourceKey")
    var resourceKey: String? = null

    @SerializedName("BASE_LANG")
    var baseLang: Int? = null

    @SerializedName("LANG_CODE")
    var langCode: String? = null

    @SerializedName("LANG_DISPLAY_TEXT")
    var langDisplayText: String? = null

    @SerializedName("LANG_ALPHA_CODE")
    var langAlphaCode: String? = null
    /**
     * This field has no annotation, so Gson reads it from a JSON key spelled exactly like the
     * field name.
     */
    var imageUrl: String? = null

}

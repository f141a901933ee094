/*
 * Plain Gson model for a locale entry. Every field is nullable and stays null when its JSON key is
 * missing.
 */
package com.valmeza.android.account.managers.models.usersession

import com.google.gson.annotations.SerializedName

class RflxUserLanguage {

    @SerializedName("localeDescription")
    var localeDescription: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("isDefaultLocale")
    var isDefaultLocale: Boolean? = null

}

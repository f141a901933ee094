package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Description: Model for app version info
 *
 */
data class ESSAppUpdate(
        @SerializedName("ESSAndroidPlayStoreURL")
        var ESSAndroidPlayStoreURL: String = "",
        @SerializedName("ESSDownloadLinkURL")
        var ESSDownloadLinkURL: String = "",
        @SerializedName("ESSiOSAppVersion")
        var ESSiOSAppVersion: String = "",
        @SerializedName("ESSAppUpdateMessage")
        var ESSAppUpdateMessage: String = "",
        @SerializedName("ESSiOSAppStoreURL")
        var ESSiOSAppStoreURL: String = "",
        @SerializedName("ESSAndroidAppVersion")
        var ESSAndroidAppVersion: String = "",
        @SerializedName("enableESSUpdate")
        var enableESSUpdate: Boolean = false,
        @SerializedName("enableESSForceUpdate")
        var enableESSForceUpdate: Boolean = false,
        @SerializedName("ESSAppUpdateTitle")
        var ESSAppUpdateTitle: String = ""
) : Serializable

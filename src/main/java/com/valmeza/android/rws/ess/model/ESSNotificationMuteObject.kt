/*
 * Records whether notifications are muted, along with integer mute start and end times, all
 * Gson-mapped and defaulting to false and zero.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSNotificationMuteObject(
    @SerializedName("isNotificationMuted") var isNotificationMuted: Boolean = false,
    @SerializedName("muteStartTime") var muteStartTime: Int = 0,
    @SerializedName("muteEndTime") var muteEndTime: Int = 0
): Serializable

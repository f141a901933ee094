package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class of ten visibility flags, each defaulting to true. Since every constructor parameter
 * has a default, Kotlin emits a no-arg constructor, so Gson leaves any flag the JSON omits as
 * true. Being a data class, it compares by all ten flags, and copy can change one flag while
 * keeping the rest. Serializable allows passing it as a whole.
 */
data class EssMobileRequestAddList(@SerializedName("showNoteToManager")
                                   var showNoteToManager: Boolean = true,
                                   @SerializedName("showMuteNotif")
                                   var showMuteNotif: Boolean = true,
                                   @SerializedName("showEmailAdssChange")
                                   var showEmailAdssChange: Boolean = true,
                                   @SerializedName("showAddressChange")
                                   var showAddressChange: Boolean = true,
                                   @SerializedName("showNotifChange")
                                   var showNotifChange: Boolean = true,
                                   @SerializedName("showDayOff")
                                   var showDayOff: Boolean = true,
                                   @SerializedName("showPhoneChange")
                                   var showPhoneChange: Boolean = true,

                                   @SerializedName("showAltWorkLoc")
                                   var showAltWorkLoc: Boolean = true,
                                   @SerializedName("showMealWaiver")
                                   var showMealWaiver: Boolean = true,

                                   @SerializedName("showAvailability")
                                   var showAvailability: Boolean = true):Serializable

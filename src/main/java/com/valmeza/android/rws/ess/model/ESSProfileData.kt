/*
 * Groups the three parts of a profile response, which are basic details, context and contact. Gson
 * maps each part from its own JSON key.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSProfileData(
    @field:SerializedName("profile")
    val profile: ESSAssociateBasicDetails,
    @field:SerializedName("context")
    val context: ESSContactContext,
    @field:SerializedName("contact")
    val contact: ESSProfileContact
) : Serializable

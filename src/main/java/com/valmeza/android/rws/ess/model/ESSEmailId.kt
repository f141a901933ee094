/*
 * Wraps a single email string bound to the JSON key emailId.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The empty-string default also gives a no-arg constructor.
 */
data class ESSEmailId(
        @SerializedName("emailId")
        var emailId: String = "") :
        Serializable

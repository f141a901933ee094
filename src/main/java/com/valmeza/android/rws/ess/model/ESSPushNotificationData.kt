/*
 * Holds a push notification's title, message and time in milliseconds. Each field is read-only and
 * defaults to zero or an empty string when left out.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSPushNotificationData(
        @field:SerializedName("notificationTimeInMillis")
        val notificationTimeInMillis : Long = 0,
        @field:SerializedName("title")
        val title : String = "",
        @field:SerializedName("message")
        val message : String = ""): Serializable

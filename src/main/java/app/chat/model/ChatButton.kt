/*
 * One chat menu button as Gson reads and writes it, Serializable so it can go into an Intent or
 * Bundle; sendMessageText maps to the JSON key sender and displayMessage to message.
 */
package app.chat.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatButton(
    @SerializedName("sender")
    var sendMessageText: String,
    @SerializedName("message")
    val displayMessage: String,
    @SerializedName("isDrillDownRequired")
    val drillDownRequired:Boolean,
    @SerializedName("previousMenu")
    val previousMenu:String,
    @SerializedName("isFirstInstance")
    val firstInstance: Boolean,
    @SerializedName("startDate")
    var startDate:String,
    @SerializedName("endDate")
    var endDate:String,
    @SerializedName("pickerType")
    var pickerType:String):Serializable

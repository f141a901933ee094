package app.chat.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Field names differ from the JSON keys, and sendMessageText shares the "sender" key with
 * ESSChatMessage. Renaming a property leaves the wire format unchanged.
 */
data class ESSChatButton(
    @SerializedName("sender")
    var sendMessageText: String,
    @SerializedName("message")
    val displayMessage: String,
    @SerializedName("isDrillDownRequired")
    val isDrillDownRequired:Boolean,
    @SerializedName("previousMenu")
    val previousMenu:String,
    @SerializedName("isFirstInstance")
    val isFirstInstance: Boolean,
    @SerializedName("startDate")
    var startDate:String,
    @SerializedName("endDate")
    val endDate:String,
    @SerializedName("pickerType")
    val pickerType:String):Serializable

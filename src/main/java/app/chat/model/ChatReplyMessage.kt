/*
 * A reply from JSON recipient_id and text; belongsToCurrentUser and displayTime lack
 * SerializedName, so Gson uses their field names.
 */
package app.chat.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatReplyMessage(
    @SerializedName("recipient_id")
    val recipient_id: String,
    @SerializedName("text")
    val text: String,
    var belongsToCurrentUser: Boolean,
    var displayTime: String):Serializable

/*
 * A chat message of sender, text and locale, named in JSON by its SerializedName keys and
 * Serializable.
 */
package app.chat.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatMessage(
    @SerializedName("sender")
    val sender: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("locale")
    val locale: String):Serializable

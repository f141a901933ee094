/*
 * Retrofit interface that POSTs a ChatMessage body to the relative path webhook and returns a Call
 * for the ChatReplyMessage reply.
 */
package app.chat.api

import app.chat.model.ChatMessage
import app.chat.model.ChatReplyMessage
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface ChatWebhookApi {
    @POST("webhook")
    fun sendMessage(@Body message : ChatMessage): Call<ChatReplyMessage>
}

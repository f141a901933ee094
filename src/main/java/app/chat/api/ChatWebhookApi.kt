package app.chat.api

import app.chat.model.ESSChatMessage
import app.chat.model.ESSChatReplyMessage
import o.b.a_2
import o.b.n_2
import o.b_2

interface ChatWebhookApi {
    /**
     * Posts the message body to the relative "webhook" path and gets back a single reply object.
     */
    @n_2("webhook")
    fun sendMessage(@a_2 message : ESSChatMessage): b_2<ESSChatReplyMessage>
}

/*
 * Handles the server's reply to a chosen chat option. On success it timestamps the reply, marks it
 * as coming from the bot, stores it in the message history and shows it. It then hides the loading
 * state and resets the input. Every path that ends the call puts the saved app URL back into the
 * network config when one was given.
 */
package app.chatbot.ui

import app.chat.model.ChatReplyMessage
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import java.util.Date
import java.util.Locale

/**
 * Handles the bot's reply to a chosen option. When a saved app URL is given (message), it is put
 * back into the network setup on both success and failure.
 */
internal class ChatOptionCallback(private val chatFragment: ChatbotFragment, private val message: String?, handler: ServiceCallHandler) : ServiceCallback<ChatReplyMessage?>(handler) {
    override fun onFailure(call: Call<ChatReplyMessage?>, t: Throwable) {
        super.onFailure(call, t)
        ChatbotFragment.Companion.resetChatInputStatic(chatFragment)
        if (message != null) {
            ChatbotFragment.Companion.getNetworkConfig(chatFragment).appUrl = message
        }
    }

    /**
     * Unlike onFailure, this path only restores the app URL. It does not reset the chat input or
     * hide the loading state.
     */
    override fun onResponseFailure() {
        if (message != null) {
            ChatbotFragment.Companion.getNetworkConfig(chatFragment).appUrl = message
        }
    }

    /**
     * If the body is null, nothing is added to the history, but the loader is still hidden, the
     * input reset and the URL restored.
     */
    override fun onResponseSuccess(call: Call<ChatReplyMessage?>, response: Response<ChatReplyMessage?>) {
        val responseMessage = response.body()
        if (responseMessage != null) {
            val chatTime = DateUtils.formatDate(
                    Date(),
                    DatePatterns.ACCESSOR.timeOnly)
            // The time is lowercased with the default locale, so an "AM"/"PM" marker, if the
            // pattern produces one, becomes "am"/"pm".
            responseMessage.displayTime = chatTime.lowercase(Locale.getDefault())
            responseMessage.belongsToCurrentUser = false
            val updatedHistory = ChatbotFragment.Companion.messageHistory()
            // The reply is added to the shared history list before it is drawn, so the history
            // already includes it when appendIncomingStatic runs.
            updatedHistory.add(responseMessage)
            ChatbotFragment.Companion.appendIncomingStatic(chatFragment, responseMessage)
        }
        ChatbotFragment.Companion.hideServerLoadingStatic(chatFragment)
        ChatbotFragment.Companion.resetChatInputStatic(chatFragment)
        if (message != null) {
            ChatbotFragment.Companion.getNetworkConfig(chatFragment).appUrl = message
        }
    }
}

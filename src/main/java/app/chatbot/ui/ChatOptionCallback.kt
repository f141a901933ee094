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
 * Handles the bot's reply to a chosen option. When a message is given, it is also sent over the
 * network setup on both success and failure.
 */
internal class ChatOptionCallback(private val chatFragment: ChatFragment, private val message: String?, handler: ServiceCallHandler?) : ServiceCallback<ChatReplyMessage?>(handler) {
    override fun onFailure(call: Call<ChatReplyMessage?>, t: Throwable) {
        // The input is reset even on failure so the user can try again.
        super.onFailure(call, t)
        ChatFragment.Companion.resetChatInputStatic(chatFragment)
        if (message != null) {
            ChatFragment.Companion.getNetworkConfig(chatFragment).sendMessage(message)
        }
    }

    override fun onResponseSuccess(call: Call<ChatReplyMessage?>, response: Response<ChatReplyMessage?>) {
        val responseMessage = response.body()
        // An empty body adds nothing to the chat, but the loading state and the input are still
        // reset.
        if (responseMessage != null) {
            val chatTime = DateUtils.formatDate(
                    Date(),
                    DatePatterns.ACCESSOR.timeOnly)
            // The display time is lowercased in the default locale, for example "10:05 AM" becomes
            // "10:05 am".
            responseMessage.displayTime = chatTime.lowercase(Locale.getDefault())
            responseMessage.isBelongsToCurrentUser = false
            // The reply is stored in the shared history before it is shown, so a rebuilt view can
            // replay it.
            val updatedHistory = ChatFragment.Companion.messageHistory()
            updatedHistory.add(responseMessage)
            ChatFragment.Companion.appendIncomingStatic(chatFragment, responseMessage)
        }
        ChatFragment.Companion.hideServerLoadingStatic(chatFragment)
        ChatFragment.Companion.resetChatInputStatic(chatFragment)
        if (message != null) {
            ChatFragment.Companion.getNetworkConfig(chatFragment).sendMessage(message)
        }
    }
}

/*
 * Adds one chat message to the fragment, as an outgoing bubble when the current user wrote it and
 * as an incoming bubble otherwise.
 */
package app.chatbot.ui

import app.chat.model.ChatReplyMessage

class OptionDispatchTask(private val chatFragment: ChatbotFragment, private val option: ChatReplyMessage) : Runnable {
    override fun run() {
        if (option.belongsToCurrentUser) {
            ChatbotFragment.appendOutgoingStatic(chatFragment, option)
        } else {
            ChatbotFragment.appendIncomingStatic(chatFragment, option)
        }
    }
}

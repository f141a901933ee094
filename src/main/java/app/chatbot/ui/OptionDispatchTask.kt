package app.chatbot.ui

import app.chat.model.ChatReplyMessage

/**
 * Posted as a Runnable so the message is added to the chat on whichever thread runs it, usually
 * the UI thread.
 */
class OptionDispatchTask(private val chatFragment: ChatFragment, private val option: ChatReplyMessage) : Runnable {
    override fun run() {
        // The sender flag picks the side: the user's own messages go out, all others come in.
        if (option.isBelongsToCurrentUser) {
            ChatFragment.appendOutgoingStatic(chatFragment, option)
        } else {
            ChatFragment.appendIncomingStatic(chatFragment, option)
        }
    }
}

/*
 * Forwards a chosen ChatButton to the fragment's onOptionSelected; a null choice is ignored, so
 * nothing happens.
 */
package app.chatbot.ui

import app.chat.model.ChatButton

/**
 * A sample request picked in the help dialog is handled like a tapped option button.
 */
internal class ReturnObjectCallback(private val chatFragment: ChatbotFragment) : ChatbotFragment.ResultCallback<ChatButton?> {
    override fun onOptionSelected(item: ChatButton?) {
        if (item != null) {
            chatFragment.onOptionSelected(item)
        }
    }
}

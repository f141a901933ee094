/*
 * Reacts only to the finished text after each edit, so the earlier callbacks are empty. Non-empty
 * text hides the record button and shows send; null or empty text hands both buttons to the
 * fragment's updateMicButtons.
 */
package app.chatbot.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import kotlinx.android.synthetic.main.fragment_chatbot.*

/**
 * While text is typed the send button replaces the microphone; an empty box brings the microphone
 * back where speech input can be used.
 */
internal class InputTextWatcher(private val chatFragment: ChatbotFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            chatFragment.updateMicButtons()
        } else {
            chatFragment.floatingRecordMessage.isVisible = false
            chatFragment.floatingSendMessage.isVisible = true
        }
    }
}

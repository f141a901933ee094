/*
 * Hides the fragment's tempRL whenever the watched view gains focus; losing focus does nothing, so
 * it stays hidden until something else shows it.
 */
package app.chatbot.ui

import android.view.View
import androidx.core.view.isVisible
import kotlinx.android.synthetic.main.fragment_chatbot.*

/**
 * Typing hides the option buttons, so the keyboard does not cover them.
 */
internal class FocusChangeListener(private val chatFragment: ChatbotFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            chatFragment.tempRL.isVisible = false
        }
    }
}

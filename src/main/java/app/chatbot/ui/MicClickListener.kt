/*
 * Every click on the attached view asks the fragment to start listening with the recognizer fixed
 * at construction.
 */
package app.chatbot.ui

import android.speech.SpeechRecognizer
import android.view.View

/**
 * The microphone button starts listening with the fragment's speech recognizer.
 */
internal class MicClickListener(private val chatFragment: ChatbotFragment, private val recognizer: SpeechRecognizer) : View.OnClickListener {
    override fun onClick(v: View?) {
        chatFragment.startListening(recognizer)
    }
}

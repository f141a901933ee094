/*
 * Puts the listening animation in place of the message box once the recognizer is ready. On end of
 * speech, error or results, showInput swaps them back, so the box returns even when nothing is
 * recognised.
 */
package app.chatbot.ui

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import androidx.core.view.isVisible
import kotlinx.android.synthetic.main.fragment_chatbot.*

/**
 * Speech input: the animation replaces the message box while the user speaks, and the first
 * recognised text is sent as the user's message.
 */
internal class SpeechResultListener(private val chatFragment: ChatbotFragment) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {
        chatFragment.animationLL.isVisible = true
        chatFragment.chatMessageET.isVisible = false
    }

    // Beginning of speech, RMS, buffer, partial results and events change nothing; only readiness,
    // end, error and results touch the view.
    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {
        showInput()
    }

    override fun onError(error: Int) {
        showInput()
    }

    override fun onResults(results: Bundle?) {
        showInput()
        val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Only the first match is sent; a missing bundle, an empty list or blank text sends
        // nothing.
        if (!matches.isNullOrEmpty() && matches[0].isNotBlank()) {
            chatFragment.sendUserMessage(matches[0])
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}

    private fun showInput() {
        chatFragment.animationLL.isVisible = false
        chatFragment.chatMessageET.isVisible = true
        chatFragment.updateMicButtons()
    }
}

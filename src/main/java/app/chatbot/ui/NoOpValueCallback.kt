/*
 * A script-result callback that discards whatever value it receives.
 */
package app.chatbot.ui

import android.webkit.ValueCallback

internal object NoOpValueCallback : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {}
}

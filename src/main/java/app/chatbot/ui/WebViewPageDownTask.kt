/*
 * Scrolls the chat web view fully to the bottom; requireView throws if the fragment has no view.
 */
package app.chatbot.ui

import android.webkit.WebView
import app.ui.ids.ViewIds

internal class WebViewPageDownTask(private val callback: ScriptResultCallback) : Runnable {
    override fun run() {
        callback.chatFragment.requireView().findViewById<WebView>(ViewIds.chatWebView).pageDown(true)
    }
}

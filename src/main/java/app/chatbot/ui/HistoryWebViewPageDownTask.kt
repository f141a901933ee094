/*
 * Scrolls the chat web view to the bottom of its page, because pageDown(true) jumps all the way
 * down.
 */
package app.chatbot.ui

import android.webkit.WebView
import app.ui.ids.ViewIds

internal class HistoryWebViewPageDownTask(private val callback: HistoryScriptResultCallback) : Runnable {
    override fun run() {
        callback.chatFragment.requireView().findViewById<WebView>(ViewIds.chatWebView).pageDown(true)
    }
}

package app.chatbot.ui

import android.os.Handler
import android.webkit.ValueCallback
import app.log.AppLogger

/**
 * Used after history is added to the web view. It logs the result and scrolls to the bottom 50 ms
 * later.
 */
internal class HistoryScriptResultCallback(val chatFragment: ChatFragment) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        AppLogger.debug("LogName", value as String?)
        Handler().postDelayed(HistoryWebViewPageDownTask(this), 50)
    }
}

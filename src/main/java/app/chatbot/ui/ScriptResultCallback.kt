package app.chatbot.ui

import android.os.Handler
import android.webkit.ValueCallback
import app.log.AppLogger

/**
 * After a script runs in the web view, it logs the result and scrolls to the end 50 ms later so
 * the content has time to lay out.
 */
internal class ScriptResultCallback(val chatFragment: ChatFragment) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        // Casts the result to a String, so a result of any other type would throw.
        AppLogger.debug("LogName", value as String?)
        Handler().postDelayed(WebViewPageDownTask(this), 50)
    }
}

/*
 * After a script has been evaluated, this logs its result and posts a page-down of the chat web
 * view 50 ms later on the calling thread's Looper.
 */
package app.chatbot.ui

import android.os.Handler
import android.webkit.ValueCallback
import app.log.AppLogger

internal class ScriptResultCallback(val chatFragment: ChatbotFragment) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        AppLogger.debug("LogName", value)
        Handler().postDelayed(WebViewPageDownTask(this), 50)
    }
}

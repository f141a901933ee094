/*
 * After a history script has been evaluated, this logs its result and schedules a page-down on the
 * chat web view 50 ms later.
 */
package app.chatbot.ui

import android.os.Handler
import android.webkit.ValueCallback
import app.log.AppLogger

internal class HistoryScriptResultCallback(val chatFragment: ChatbotFragment) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        AppLogger.debug("LogName", value)
        // Handler() binds to the calling thread's Looper, so this callback must run on a thread
        // that has one.
        Handler().postDelayed(HistoryWebViewPageDownTask(this), 50)
    }
}

/*
 * Scrolls the setting dialog's log scroll view all the way down to its bottom.
 */
package app.ess.ui

import android.widget.ScrollView
import app.ui.ids.ViewIds

internal class LogsScrollRunnable(
    private val host: SettingDialog,
) : Runnable {

    override fun run() {
        host.findViewById<ScrollView>(ViewIds.logsScrollView).fullScroll(ScrollView.FOCUS_DOWN)
    }
}

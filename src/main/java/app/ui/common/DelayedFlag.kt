/*
 * Raises the flag and posts a task that clears it 250 ms later.
 */
package app.ui.common

import android.os.Handler

class DelayedFlag() {
    @JvmField
    var flag = false
    fun arm() {
        flag = true
        // The no-argument Handler posts to the calling thread's Looper, so arm must run on a
        // thread that has one.
        Handler().postDelayed(ClearFlagRunnable(this), 250)
    }
}

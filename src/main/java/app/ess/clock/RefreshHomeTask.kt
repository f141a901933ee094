/*
 * Runnable that calls the clock fragment's updateTime when it runs.
 */
package app.ess.clock

class RefreshHomeTask(private val f: ClockFragment) : Runnable {
    override fun run() {
        f.updateTime()
    }
}

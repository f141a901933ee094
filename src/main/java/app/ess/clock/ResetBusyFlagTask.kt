/*
 * Single shared Runnable that clears the ClockActions busy flag when run.
 */
package app.ess.clock

internal object ResetBusyFlagTask : Runnable {
	override fun run() {
		ClockActions.setBusy(false)
	}
}

/*
 * Runnable that turns the holder fragment's demo mode off when run.
 */
package app.ess.clock

internal class HideProgressTask(private val holder: MenuViewCallbackHolder) : Runnable {
	override fun run() {
		holder.fragment.setDemoModeEnabled(false)
	}
}

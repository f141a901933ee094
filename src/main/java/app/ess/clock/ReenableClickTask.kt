/*
 * Turns demo mode off so DashboardNavigationClickListener accepts clicks again.
 */
package app.ess.clock

internal class ReenableClickTask(val parent: DashboardNavigationClickListener) : Runnable {
	override fun run() {
		parent.fragment.setDemoModeEnabled(false)
	}
}

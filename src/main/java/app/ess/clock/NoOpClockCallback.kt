/*
 * Clock listener that ignores result messages and dismisses the result dialog whatever the
 * outcome.
 */
package app.ess.clock

import android.app.Dialog
import app.ess.clock.ClockActions.ClockActionListener

internal class NoOpClockCallback : ClockActionListener {
	override fun onActionMessage(success: Boolean, message: String) {
		/* Nothing */
	}

	override fun onActionDialog(success: Boolean, dialog: Dialog) {
		dialog.dismiss()
	}
}

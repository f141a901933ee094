/*
 * Dialog button listener that stops the landing activity's progress bar, reached through the
 * holder's fragment, and then closes the clicked dialog.
 */
package app.ess.clock

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener

internal class DismissAndStopListener(private val holder: MenuViewCallbackHolder) : DialogClickListener {
	override fun onClick(dialog: Dialog, view: View) {
		HomeFragment.requireLandingActivity(holder.fragment).stopProgressBar()
		dialog.dismiss()
	}
}

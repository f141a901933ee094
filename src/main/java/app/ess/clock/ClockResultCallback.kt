package app.ess.clock

import android.app.Dialog
import app.ess.clock.ClockActions.ClockActionListener
import com.valmeza.android.rws.ess.model.ESSPunchDetail

/**
 * Relays clock action results back to the fragment owning the clicked button.
 */
internal class ClockResultCallback(private val parent: ClockButtonClickListener) : ClockActionListener {

	override fun onActionDialog(success: Boolean, dialog: Dialog) {
		dialog.dismiss()
	}

	/**
	 * The fragment receives a new list rather than its own one, so its punch list is reset from a
	 * copy.
	 */
	override fun onActionMessage(success: Boolean, message: String) {
		// Hand a copy of the punches back to the fragment and refresh the shift message
		val punches = ArrayList<ESSPunchDetail>()
		punches.addAll(parent.fragment.getPunches())
		parent.fragment.callSetPunches(punches)
		parent.fragment.updateShiftMessage()
	}
}

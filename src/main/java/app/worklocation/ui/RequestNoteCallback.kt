/*
 * Copies a note from NoteDialog into the request description field. The plain callback notifies
 * the activity of a changed request. The flagged callback calls onNoteFlagged only when the flag
 * is true, and always swaps the OK label for resubmit.
 */
package app.worklocation.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity

class RequestNoteCallback (val activity: ESSWorkRequestDetailsActivity) : NoteDialog.NoteListener {
	override fun onNoteSubmitted(aNoteType: String) {
		(activity.findViewById(ViewIds.requestDescEdt) as EditText).setText(aNoteType)
		ESSWorkRequestDetailsActivity.onRequestChanged(activity)
	}

	/**
	 * Unlike onNoteSubmitted, this path does not call onRequestChanged, even when the flag is
	 * false.
	 */
	override fun onNoteSubmittedWithFlag(aNoteType: String, flag: Boolean) {
		(activity.findViewById(ViewIds.requestDescEdt) as EditText).setText(aNoteType)
		if(flag)
			ESSWorkRequestDetailsActivity.onNoteFlagged(activity)

		(activity.findViewById(ViewIds.tvResubmitWorkLocationRequest) as TextView).visibility = View.VISIBLE
		(activity.findViewById(ViewIds.tvWorkLocationRequestOk) as TextView).visibility = View.GONE
	}
}

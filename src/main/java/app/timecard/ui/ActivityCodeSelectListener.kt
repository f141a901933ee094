package app.timecard.ui

import android.widget.EditText
import app.ui.ids.ViewIds
import app.search.dialog.SearchDialog
import com.valmeza.android.rws.ess.model.ESSActivityCodes

class ActivityCodeSelectListener(private val screen: TimecardEditFragment) : SearchDialog.SelectionListener<ESSActivityCodes> {

	override fun onSelected(position: Int, activityCodes: ESSActivityCodes?, selected: Boolean) {
		if (activityCodes != null) {
			// The field text is read back from the screen's stored activityCodeData rather than
			// taken from the argument.
			screen.setActivityCodeData(activityCodes as ESSActivityCodes)
			screen.findViewById<EditText>(ViewIds.tcActivityEdt).setText(screen.activityCodeData?.description)
		}
		// This runs even when the code is null, moving the form on to the reason picker.
		if (selected) {
			screen.showReasonPicker()
		}
	}
}

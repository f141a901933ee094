package app.timecard.ui

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.timecard.ESSTcAddBreakActivity

/**
 * This callback is called when a break reason is selected.
 * It shows the reason in the Break reason edit text, looks up
 * the entry of the activity's reason map whose description matches
 * the text and stores its key (a reason code) on the activity.
 */
internal class BreakReasonCallback(private val activity: ESSTcAddBreakActivity)
	: ItemActionCallback<String> {

	override fun onAction(position: Int, reason: String) {
		activity.findViewById<EditText>(ViewIds.tcBreakReasonEdt).setText(reason)
		// An empty reason clears the field and leaves the stored code and error state unchanged.
		if (reason.isNotEmpty()) {
			// Keeps entries whose description equals the selected text; a LinkedHashMap keeps
			// their order, so the first match's key is used.
			val match = activity.reasonCodeDescMap?.filter {
				it.value == reason
			}?.let { LinkedHashMap<String, String>(it) }
			// Throws when the map is null or no description matches.
			activity.reasonText = match!!.keys.iterator().next()
			val til = activity.findViewById<TextInputLayout>(ViewIds.tcBreakReasonInputLayout)
			til.isErrorEnabled = false
		}
	}
}

package app.timecard.ui

import android.view.View
import com.reflexisinc.reflexisess43.R

/**
 * This OnClickListener handles clicks on the fields and
 * buttons of the form used when a punch is being added
 * or edited.
 */
internal class TimecardFieldClickListener(private val screen: TimecardEditFragment) : View.OnClickListener {

	override fun onClick(view: View) {

		when (view.id) {
			R.id.tcActivityEdt -> screen.showActivityPicker()
			R.id.tcDepartmentEdt -> screen.showDepartmentPicker()
			R.id.tcLocationEdt -> screen.showLocationPicker()
			R.id.tcReasonEdt -> screen.showReasonPicker()
			R.id.tcTimeEdt -> screen.showTimePicker()
			R.id.tvDeleteTcPunch -> {
				// Delete and save set opposite saving flags before acting.
				screen.setSaving(true)
				screen.showDeleteConfirm()
			}
			R.id.tvTcSave -> {
				screen.setSaving(false)
				// A meal punch is added only when the form is valid but the activity check fails.
				if (screen.isFormValid && screen.isActivityValid) {
					screen.addMealPunch()
				}
			}
		}

	}
}

/*
 * Recomputes a holiday week row's total after every edit of a watched hours field. The before and
 * during callbacks do nothing, so the total is refreshed only once the text has changed.
 */
package app.ess.request.ui

import android.text.Editable
import android.text.TextWatcher

import com.valmeza.android.rws.ess.request.ESSHolidayHoursActivity

internal class HolidayHoursTextWatcher(private val listener: ESSHolidayHoursActivity.HolidayWeekRow) : TextWatcher {

	override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
		
	}

	override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
		
	}

	override fun afterTextChanged(editable: Editable) {
		listener.updateRowTotal()
	}
}

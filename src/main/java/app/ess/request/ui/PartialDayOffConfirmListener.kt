/*
 * Runs when the user confirms the submission-result dialog. It closes the dialog, clears the
 * fragment's hasResult flag, locks the partial fields and tells the fragment's mCallback, if one
 * is set, that the request was submitted.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import app.dialog.TimedDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class PartialDayOffConfirmListener(private val listener: DayOffSubmitCallback) : TimedDialog.DialogClickListener {

	override fun onClick(dialog: Dialog, view: View) {
		dialog.dismiss()
		listener.fragment.hasResult = false
		listener.fragment.lockPartialFields()
		val holidayResult = Bundle()
		// The partial start date is converted from the slash day/month/year pattern to yyyyMMdd
		// and stored under REQUEST_DATE.
		holidayResult.putString("REQUEST_DATE", DateUtils.formatDate(listener.fragment.requireView().findViewById<RfxEditText>(ViewIds.partialStartDateEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"))
		Intent().putExtras(holidayResult)
		val listener = listener.fragment.mCallback
		if (listener != null) listener.onRequestSubmitted()
	}
}

/*
 * Handles the confirm button of the submit-success dialog. It closes the dialog, clears the
 * fragment's hasResult flag, and tells the fragment's mCallback, when one is set, that the request
 * was submitted.
 */
package app.ess.request.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.calendar.ui.DatePatterns
import app.dialog.TimedDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class RequestConfirmListener(val wrapper: ResponseSuccessHandler) : TimedDialog.DialogClickListener {

    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        wrapper.fragment.hasResult = false
        val intent = Bundle()

        intent.also {
            // Reformats the start-date field from the slash day-month-year pattern to yyyyMMdd
            // under the "REQUEST_DATE" key.
            it.putString("REQUEST_DATE", DateUtils.formatDate(
                    wrapper.fragment.requireView().findViewById<RfxEditText>(ViewIds.etStartDate).text.toString(),
                    DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"))
        }
        Intent().also { it.putExtras(intent) }
        wrapper.fragment.mCallback?.let {
            it.onRequestSubmitted()
        }
    }

}

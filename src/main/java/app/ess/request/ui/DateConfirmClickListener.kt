/*
 * Handles the confirm button of the submit-result dialog. It closes the dialog and converts the
 * start date field from the slashDayMonthYear pattern to yyyyMMdd. It then returns that date as
 * REQUEST_DATE with RESULT_OK and finishes the activity held by the response handler.
 */
package app.ess.request.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.timecard.ui.DateUtils
import app.dialog.TimedDialog.DialogClickListener
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class DateConfirmClickListener(val responseHandler: SubmitResponseHandler): DialogClickListener {
    override fun onClick(dialog: Dialog, view: View?) {
        // The dialog is dismissed before the activity finishes, so it is not left showing over a
        // finishing window.
        dialog.dismiss()
        val data = Bundle()
        data.putString(
            "REQUEST_DATE",
            DateUtils.formatDate(
                responseHandler.activity.findViewById<RfxEditText>(ViewIds.etStartDate).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                "yyyyMMdd"
            )
        )
        val intent = Intent()
        intent.putExtras(data)
        responseHandler.activity.setResult(Activity.RESULT_OK, intent)
        responseHandler.activity.finish()
    }
}

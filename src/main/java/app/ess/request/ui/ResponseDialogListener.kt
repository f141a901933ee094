/*
 * Closes the dialog and returns the partial start date to the caller as REQUEST_DATE, in yyyyMMdd
 * form, with RESULT_OK. It then finishes the activity.
 */
package app.ess.request.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.calendar.ui.DatePatterns
import app.dialog.TimedDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class ResponseDialogListener(val parent: AddDayOfActivityResponseCallback) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog?, which: View?) {
        // dialog!! throws if the dialog passed in is null.
        dialog!!.dismiss()
        val bundle = Bundle()
        // The field text is parsed with the slash day-month-year pattern and rewritten as eight
        // digits, year first.
        bundle.putString("REQUEST_DATE", DateUtils.formatDate(parent.activity.findViewById<RfxEditText>(ViewIds.partialStartDateEdt).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"))
        val intent = Intent()
        intent.putExtras(bundle)
        parent.activity.setResult(Activity.RESULT_OK, intent)
        parent.activity.finish()
    }
}

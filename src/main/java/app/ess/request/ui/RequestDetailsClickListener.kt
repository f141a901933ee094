/*
 * Routes clicks on a request details screen by view id. The holiday hours view opens
 * ESSHolidayHoursActivity in read-only mode, passing the shown dates and the request context. The
 * cancel and delete views each open a TimedDialog. Its confirming right button carries a
 * RequestDecisionListener bound to this listener, and its left button dismisses. Clicks on any
 * other view do nothing.
 */
package app.ess.request.ui

import unnamed.DismissDialogListener
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.dialog.TimedDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.request.ESSHolidayHoursActivity
import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity
import com.reflexisinc.reflexisess43.R
import unnamed.RequestDecisionListener

class RequestDetailsClickListener(val activity: ESSRequestDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.holidayHoursTv -> {
                val intent = Intent(activity, ESSHolidayHoursActivity::class.java)
                intent.putExtra("START_DATE", activity.findViewById<EditText>(ViewIds.dayOffStartDateTextField).text.toString())
                intent.putExtra("END_DATE", activity.findViewById<EditText>(ViewIds.dayOffEndDateTextField).text.toString())
                intent.putExtra("IS_READ_ONLY", true)
                intent.putExtra("REQUEST_CONTEXT", activity.requestContext)
                intent.putExtra("isRequestEdit", false)
                // The available hours extra is added only when present, so it is absent rather
                // than null when there is none.
                if (activity.employeeAvailableHoursDetail != null) {
                    intent.putExtra("employeeAvailableHoursDetail", activity.employeeAvailableHoursDetail)
                }
                // Request code 2020 tags the result that comes back to the details activity.
                activity.startActivityForResult(intent, 2020)
            }
            R.id.tvRequestCancel -> {
                val dialogCancel = TimedDialog(activity)
                dialogCancel.type = 1
                // Titles exist only for types "D" and "T"; any other dayOffType leaves the
                // dialog's title unset.
                if ("D" == activity.dayOffType) {
                    dialogCancel.title = activity.getString(R.string.R_1000000002125)
                } else if ("T" == activity.dayOffType) {
                    dialogCancel.title = activity.getString(R.string.R_1000000002127)
                }
                dialogCancel.message = activity.getString(R.string.R_1000000002761)
                // Cancel uses decision code 1 with dialog type 1, and its left button dismisses
                // through DISMISS_0.
                val decisionCancelRequest = RequestDecisionListener(1, this)
                dialogCancel.rightText = activity.getString(R.string.R_1000000002326)
                dialogCancel.rightListener = decisionCancelRequest
                dialogCancel.leftText = activity.getString(R.string.R_1000000002325)
                dialogCancel.leftListener = DismissDialogListener.DISMISS_0
                dialogCancel.show()
            }
            R.id.tvRequestDelete -> {
                val dialogDelete = TimedDialog(activity)
                dialogDelete.type = 2
                if ("D" == activity.dayOffType) {
                    // The delete title is the shared prefix string, then a space, then the same
                    // type-specific title the cancel dialog uses.
                    dialogDelete.title = activity.getString(R.string.R_1000000002272) + " " + activity.getString(R.string.R_1000000002125)
                } else if ("T" == activity.dayOffType) {
                    dialogDelete.title = activity.getString(R.string.R_1000000002272) + " " + activity.getString(R.string.R_1000000002127)
                }
                dialogDelete.message = activity.getString(R.string.R_1000000002332)
                // Delete uses decision code 0 with dialog type 2, and DISMISS_1 for the left
                // button.
                val decisionDeleteRequest = RequestDecisionListener(0, this)
                dialogDelete.rightText = activity.getString(R.string.R_1000000002326)
                dialogDelete.rightListener = decisionDeleteRequest
                dialogDelete.leftText = activity.getString(R.string.R_1000000002325)
                dialogDelete.leftListener = DismissDialogListener.DISMISS_1
                dialogDelete.show()
            }
        }
    }
}

/*
 * Opens a note popup for responding to a trade request, prefilled with the logged-in user's
 * existing responder notes. The activity's imageLoader is armed on the first click, and clicks
 * made while its flag is set do nothing. After the popup shows, a delayed task raises the
 * keyboard. The negative button closes the popup, and the positive button goes to
 * ResponseConfirmListener with this object as NoteHost.
 */
package app.norsalin

import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.popup.note.NotePopupDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.reflexisinc.reflexisess43.R

class TradeRequestClickListener(
    override val activity: ESSNorsalinRequestDetailsActivity,
    override val requestData: ESSNorsalinShiftRequestData,
    override val view: View
) : View.OnClickListener, NoteHost {
    override fun onClick(v: View) {
        if (!activity.imageLoader.flag) {
            activity.imageLoader.arm()
            val dialog = NotePopupDialog(activity)
            dialog.setCornerVisible(false)
            dialog.noteHint = activity.getString(R.string.R_1000000002536)
            dialog.refresh()
            dialog.noteLabel = activity.getString(R.string.R_1000000002416).toUpperCase()
            dialog.refresh()
            dialog.setDialogTitle(activity.getString(R.string.R_1000000002145))
            dialog.positiveText = activity.getString(R.string.R_1000000002059)
            dialog.negativeText = activity.getString(R.string.R_1000000002095)
            dialog.show()
            // Looked up after show(), because a dialog's content views may not exist before it is
            // shown. loggedInUserResponseObj must be non-null, or the !! throws.
            dialog.findViewById<EditText>(ViewIds.etNote).setText(requestData.loggedInUserResponseObj!!.responderNotes)

            // The 500 ms delay lets the popup appear before the keyboard is requested. Handler()
            // binds to the current thread's looper, which is the main thread inside a click
            // handler.
            Handler().postDelayed(
                ShowKeyboardRunnable(
                    this,
                    dialog
                ), 500
            )
            dialog.findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(
                DismissClickListener2(
                    dialog
                )
            )
            // ResponseConfirmListener gets both this host, for the activity, request data and
            // view, and the dialog that holds the entered note.
            dialog.findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(
                ResponseConfirmListener(
                    this,
                    dialog
                )
            )
        }
    }

}

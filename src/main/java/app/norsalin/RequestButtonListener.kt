/*
 * Opens an optional-note popup for the logged-in user's response, prefilled with their saved
 * responder notes. The cancel button closes it through DismissClickListener2, while the confirm
 * button hands the note to ResponseConfirmListener, which sends it. This class serves as the
 * NoteHost that supplies the activity, request data and view those listeners update.
 */
package app.norsalin

import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.ids.ViewIds
import app.popup.note.NotePopupDialog
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import com.reflexisinc.reflexisess43.R
import java.util.Locale

internal class RequestButtonListener(
    override val activity: ESSNorsalinShiftDetailsActivity,
    override val requestData: ESSNorsalinShiftRequestData,
    override val view: View
) : View.OnClickListener, NoteHost {
    override fun onClick(v: View?) {
        // Ignore taps while the notes popup is already being handled
        if (!activity.sectionState.flag) {
            activity.sectionState.arm()
            val noteDialog: NotePopupDialog = NotePopupDialog(activity)
            noteDialog.setNoteMandatory(false)
            noteDialog.noteHint = activity.getString(R.string.R_1000000002536)
            noteDialog.refresh()
            noteDialog.noteLabel = activity.getString(R.string.R_1000000002416)
                .uppercase(Locale.getDefault())
            noteDialog.refresh()
            noteDialog.setDialogTitle(activity.getString(R.string.R_1000000002145))
            noteDialog.setNegativeText(activity.getString(R.string.R_1000000002095))
            noteDialog.setPositiveText(activity.getString(R.string.R_1000000002059))
            noteDialog.show()
            noteDialog.findViewById<EditText>(ViewIds.etNote)
                .setText(requestData.loggedInUserResponseObj!!.responderNotes)
            // Handler() binds to the calling thread's looper, here the UI thread handling the
            // click, and ShowKeyboardRunnable runs 500 ms later, after the dialog has been shown.
            Handler().postDelayed(ShowKeyboardRunnable(this, noteDialog), 500)
            noteDialog.findViewById<TextView>(ViewIds.tvButtonNegative)
                .setOnClickListener(DismissClickListener2(noteDialog))
            noteDialog.findViewById<TextView>(ViewIds.tvButtonPositive)
                .setOnClickListener(ResponseConfirmListener(this, noteDialog))
        }
    }
}

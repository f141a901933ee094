/*
 * A fixed-size popup for entering a note, reused for two note kinds chosen by type. onCreate sets
 * up the frame, title and mandatory marker, preloads the given text and wires three views to
 * NoteDialogClickListener instances. refresh rebuilds the body from the work_location_dialog
 * layout. Callers get the result through the NoteListener held in listener.
 */
package app.worklocation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.log.AppLogger
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import unnamed.NoteDialogClickListener

class NoteDialog (
        private val context: Context,
        private val type: Int,
        private var text: String,
        val listener: NoteListener
) : BasePopupDialog(context) {

    private var currentText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSize(PopupSize.FIXED)
        setCornerVisible(true)
        setCornerIcon(R.drawable.ic_save)

        // Any failure while setting the title or preloading the text is only logged. The click
        // listeners below are still attached.
        try {
            // Type 1 marks the note mandatory and type 2 optional. Any other type sets neither the
            // title nor the mandatory flag here.
            if (type == 1) {
                setDialogTitle(context.getString(R.string.R_1000000002450))
                setMandatory(true)
                findViewById<TextView>(ViewIds.tvNoteCancel).text = context.getString(R.string.R_1000000002591)
            } else if (type == 2) {
                setDialogTitle(context.getString(R.string.R_1000000002416))
                setMandatory(false)
                findViewById<TextView>(ViewIds.tvNoteCancel).text = context.getString(R.string.R_1000000002591)
            }

            findViewById<EditText>(ViewIds.noteToManagerDialogEdt).setText(text)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

        // Each view gets its own listener, told apart by index 0, 1 or 2, and each one points back
        // at this dialog.
        findViewById<TextView>(ViewIds.tvNoteCancel).setOnClickListener(NoteDialogClickListener(0, this))
        findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener(NoteDialogClickListener(1, this))
        findViewById<TextView>(ViewIds.tvNoteSubmit).setOnClickListener(NoteDialogClickListener(2, this))
    }

    override fun refresh() {
        super.refresh()
        // Inflated against the dialog container for its layout params but not attached to it;
        // addContent adds it afterwards.
        val addNoteDialogView = LayoutInflater.from(getContext())
                .inflate(R.layout.work_location_dialog, findViewById<LinearLayout>(ViewIds.llDialogContainer), false)
        val tvPopupText = addNoteDialogView.findViewById<TextView>(ViewIds.tvPopupText)
        tvPopupText?.text = currentText
        addContent(addNoteDialogView)
    }

    interface NoteListener {
        fun onNoteSubmitted(aNoteType: String)
        fun onNoteSubmittedWithFlag(aNoteType: String, flag: Boolean)
    }

    companion object {
        private val TAG = "\$" + NoteDialog::class.java.simpleName + "\$"
    }
}

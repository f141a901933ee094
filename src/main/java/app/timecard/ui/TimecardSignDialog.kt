/*
 * Builds a confirmation popup on BasePopupDialog. onCreate sets the title, close icon and both
 * button texts, then wires the icon and both buttons to DialogDismissClickListener, each with a
 * code and this dialog. refresh adds the message. The constructor's listener is private, and
 * getListener is the static way to reach it from code that holds only the dialog.
 */
package app.timecard.ui

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.popup.note.BasePopupDialog
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import unnamed.DialogDismissClickListener

/**
 * Asks the associate to confirm signing the week's timecard. The corner icon (0) and the negative
 * button (2) only close it; the positive button (1) signs, through the listener's fragment.
 */
class TimecardSignDialog(context: Context, private val title: String, private val listener: SignDialogListener?) :
    BasePopupDialog(context) {

    /** The owner of the dialog; DialogDismissClickListener reaches the timecard screen through it. */
    interface SignDialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTitle(title)
        setCornerIcon(R.drawable.ic_close_black_24dp)
        setCornerVisible(true)
        setPositiveText(context.getString(R.string.R_1000000002710))
        setNegativeText(context.getString(R.string.R_1000000002095))
        // One listener class and the same dialog serve all three views, so the codes 0, 1 and 2
        // are what tell the clicks apart.
        findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener(DialogDismissClickListener(0, this))
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(DialogDismissClickListener(1, this))
        findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(DialogDismissClickListener(2, this))
    }

    override fun refresh() {
        super.refresh()
        val text = TextView(context)
        text.text = context.getString(R.string.tc_sign_message)
        addContent(text)
    }

    companion object {
        @JvmStatic
        fun getListener(dialog: TimecardSignDialog): SignDialogListener? = dialog.listener
    }
}

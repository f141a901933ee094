/*
 * OK handler for the save-result dialog: it dismisses the dialog and reports success (true) to the
 * edit fragment's listener, if one is set.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

internal class OkClickListener(val outer: SaveResponseCallback) : TimedDialog.DialogClickListener {
    override fun onClick(dlg: Dialog, v: View) {
        dlg.dismiss()
        outer.fragment.listener?.onResult(true)
    }
}

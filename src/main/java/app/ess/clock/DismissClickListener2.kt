/*
 * Stateless click listener that dismisses whichever dialog reports the click.
 */
package app.ess.clock

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener

internal object DismissClickListener2 : DialogClickListener {
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }
}

/*
 * Shows the empty dialog and dismisses the note dialog, reaching both through the
 * ConfirmResultListener's owner.
 */
package app.norsalin

import android.view.View

class DialogNegativeClickListener(val owner: ConfirmResultListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.owner.emptyDialog.show()
        owner.owner.dialog.dismiss()
    }

}

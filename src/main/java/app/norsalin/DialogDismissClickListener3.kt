/*
 * Negative-button handler that shows the owner's empty dialog, then dismisses its note dialog.
 */
package app.norsalin

import android.view.View

class DialogDismissClickListener3(owner: DialogResponseCallback) : View.OnClickListener {
    val owner = owner
    override fun onClick(v: View?) {
        owner.emptyDialog.show()
        owner.dialog.dismiss()
    }

}

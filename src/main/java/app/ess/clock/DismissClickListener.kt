/*
 * Closes a StoreMessageDialog when the view it is attached to is clicked.
 */
package app.ess.clock

import android.view.View

class DismissClickListener : View.OnClickListener {
    val dialog: StoreMessageDialog

    constructor(dialog: StoreMessageDialog) {
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

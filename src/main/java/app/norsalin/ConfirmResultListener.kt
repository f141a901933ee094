/*
 * Handles the boolean result passed back from the trade alerts dialog. On true it shows the
 * owner's note dialog and wires its three buttons; on false it shows only the owner's empty
 * dialog.
 */
package app.norsalin

import android.widget.ImageView
import android.widget.TextView
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

class ConfirmResultListener(val owner: DialogResponseCallback) : ResultCallback<Boolean> {
    override fun onResult(p1: Boolean) {
        if (p1) {
            owner.dialog.show()
            // The negative button gets a listener that holds this instance and reaches both
            // dialogs through owner.owner.
            owner.dialog.findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(DialogNegativeClickListener(this))
            owner.dialog.findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(owner.positiveListener)
            owner.dialog.findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener(owner.cornerListener)
        } else {
            owner.emptyDialog.show()
        }
    }

}

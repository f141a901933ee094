/*
 * Finishes the submitting activity, reached through the callback's click listener, once the
 * response popup is dismissed.
 */
package ess.availability.ui

import android.content.DialogInterface

class DismissFinishListener(val callback: ResponseCallback) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        callback.listener.activity.finish()
    }
}

/*
 * Handles the confirm click after a submission. It closes the dialog, resets the fragment's result
 * flag, and notifies the fragment's callback that the request was submitted.
 */
package app.ess.request.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.TimedDialog

class SubmitConfirmListener(private val callback: ResponseMessageCallback) : TimedDialog.DialogClickListener {

    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        // The flag is cleared before the callback runs, so the fragment sees no pending result
        // when it reacts.
        callback.fragment.hasResult = false
        val bundle = Bundle()
        // Reads selectedRequest with !!, so a selected request must be set before this dialog is
        // confirmed.
        bundle.putString("REQUEST_DATE", callback.fragment.selectedRequest!!.effDateSkey.toString())
        Intent().putExtras(bundle)
        val listener = callback.fragment.mCallback
        // The callback is optional. Without one, the click only dismisses the dialog and resets
        // the flag.
        if (listener != null) {
            listener.onRequestSubmitted()
        }
    }
}

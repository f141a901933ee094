/*
 * Confirm button of the balance dialog. It closes the dialog, clears the fragment's hasResult
 * flag, and tells the fragment's mCallback, when set, that the request was submitted.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.TimedDialog

class RequestSubmitClickListener(private val owner: BalanceResponseCallback) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
        owner.owner.hasResult = false
        val bundle = Bundle()
        // Requires the fragment's selectedRequest to be set; the !! throws otherwise.
        val skey = owner.owner.selectedRequest!!.effDateSkey
        bundle.putString("REQUEST_DATE", skey.toString())
        val intent = Intent()
        intent.putExtras(bundle)
        val listener = owner.owner.mCallback
        if (listener != null) {
            listener.onRequestSubmitted()
        }
    }
}

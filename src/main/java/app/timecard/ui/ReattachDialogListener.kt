package app.timecard.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener
import androidx.fragment.app.FragmentTransaction

/**
 * After dismissing the dialog, detaches and reattaches the owner fragment so its view is rebuilt.
 */
class ReattachDialogListener(private val host: AuditListResponseCallback) : DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        val fragMgr = host.owner.fragmentManager
        // Throws if the owner fragment has no fragment manager.
        val fragTran: FragmentTransaction = fragMgr!!.beginTransaction()
        // Detached and attached in one transaction the view is kept (fragment 1.3): two transactions rebuild it.
        fragTran.detach(host.owner).commitNow()
        fragMgr.beginTransaction().attach(host.owner).commitNow()
    }
}

/*
 * Handles clicks on the approve and disapprove audit buttons of an AuditActionListener. Each
 * branch first clears the checked items. It then has the tab adapter's listener report the
 * adapter's checked items again, and acts on what results. Approve calls approveAudits and
 * disapprove opens the confirm dialog. An empty selection shows an error TimedDialog instead.
 */
package app.timecard.ui

import android.view.View
import app.dialog.TimedDialog
import app.util.collections.CollectionUtils2
import com.reflexisinc.reflexisess43.R

class AuditActionClickListener(
  val fragment: AuditActionListener
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (view.id) {
      R.id.tvApproveAudit -> {
        // Clearing first means the checked items come only from the adapter's next report; if that
        // report adds none, the error dialog is shown.
        fragment.setCheckedItems(mutableListOf())
        // getTabAdapter() must not be null and its listener must be an AuditActionListener,
        // otherwise the !! or the cast throws.
        fragment.getTabAdapter()!!.let {
          (it.listener as AuditActionListener).onCheckedItemsChanged(it.checkedItems)
        }
        if (!CollectionUtils2.isEmpty(fragment.getCheckedItems())) {
          fragment.approveAudits()
        } else {
          TimedDialog(fragment.requireContext()).apply {
            type = 1
            title = fragment.getString(R.string.R_1000000002072)
            message = fragment.getString(R.string.R_1000000002477)
            rightText = fragment.resources.getString(R.string.R_1000000002070)
            rightListener = DismissDialogListener2
            show()
          }
        }
      }
      // Follows the same steps as approve, but a non-empty selection asks for confirmation before
      // disapproving. Clicks on views with other ids do nothing.
      R.id.tvDisapproveAudit -> {
        fragment.setCheckedItems(mutableListOf())
        fragment.getTabAdapter()!!.let {
          (it.listener as AuditActionListener).onCheckedItemsChanged(it.checkedItems)
        }
        if (!CollectionUtils2.isEmpty(fragment.getCheckedItems())) {
          fragment.showConfirmDialog()
        } else {
          TimedDialog(fragment.requireContext()).apply {
            type = 1
            title = fragment.getString(R.string.R_1000000002072)
            message = fragment.getString(R.string.R_1000000002477)
            rightText = fragment.resources.getString(R.string.R_1000000002070)
            rightListener = DismissDialogListener2
            show()
          }
        }
      }
    }
  }
}

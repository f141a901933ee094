/*
 * Service callback for a string list that decides which dialog to show. A non-empty list goes to a
 * TradeAlertsDialog, and that dialog's confirm result later opens the note dialog through
 * ConfirmResultListener. A null or empty list opens the note dialog at once. In both cases the
 * positive and corner buttons use the listeners passed in, and the negative button shows the empty
 * dialog and then dismisses the note dialog.
 */
package app.norsalin

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.popup.note.BasePopupDialog
import app.popup.note.NotePopupDialog2
import app.ui.ids.ViewIds
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class DialogResponseCallback(val context: Context, val dialog: NotePopupDialog2, val emptyDialog: BasePopupDialog, val positiveListener: View.OnClickListener, val cornerListener: View.OnClickListener, handler: ServiceCallHandler) : ServiceCallback<MutableList<String>>(handler) {

    override fun onResponseSuccess(call: Call<MutableList<String>>, response: Response<MutableList<String>>) {
        // The null check runs before isNotEmpty. For example, a null body or an empty list skips
        // the alerts and goes straight to the else branch.
        if (response.body() as Collection<Any>? != null && (response.body() as Collection<Any>).isNotEmpty()) {
            val alerts = response.body() ?: mutableListOf()
            val resultListener = ConfirmResultListener(this)
            TradeAlertsDialog(context, alerts, resultListener).show()
        } else {
            dialog.show()
            dialog.findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(DialogDismissClickListener3(this))
            dialog.findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(positiveListener)
            dialog.findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener(cornerListener)
        }
    }
}

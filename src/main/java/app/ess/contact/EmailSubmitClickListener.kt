/*
 * On a tap of the send button, validates the typed address. Only when it is valid does it pass the
 * address to ProfileFragment.sendEmail for the fragment reached through the popup's listener, then
 * close the popup.
 */
package app.ess.contact

import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText
import app.ui.ids.ViewIds

class EmailSubmitClickListener(val popup: EmailPopup, val dialogView: View) : OnClickListener {
    public override fun onClick(v: View) {
        if (popup.isValidEmail(dialogView.findViewById<EditText>(ViewIds.emailPassEt).getText().toString())) {
            val emailId = dialogView.findViewById<EditText>(ViewIds.emailPassEt).getText().toString()
            // The popup's listener must be an EmailPickerCallback, or this cast throws
            // ClassCastException.
            val operationsListener = popup.listener as EmailPickerCallback
            ProfileFragment.sendEmail(operationsListener.parent.fragment, emailId)
            popup.popupWindow!!.dismiss()
        }
    }
}

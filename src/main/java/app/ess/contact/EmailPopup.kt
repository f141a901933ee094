/*
 * Shows a focusable drop-down popup under an anchor view where the user edits an email address,
 * prefilled with the given one. The constructor inflates the layout, then sizes and shows a
 * separate PopupWindow kept in popupWindow. It also adds an arrow drawer for the first layout and
 * wires the send button to EmailSubmitClickListener. That listener later calls isValidEmail and
 * dismisses popupWindow. Any exception while building is logged, and the popup may then not
 * appear.
 */
package app.ess.contact

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import app.dialog.PopupArrowDrawer
import app.dialog.TimedDialog
import app.ess.request.ui.ActivityHelper
import app.log.AppLogger
import app.util.DimensionUtils
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class EmailPopup(var context: Context, var rootView: View, var emailId: String, var listener: OperationsListener) : PopupWindow() {
    /**
     * The window actually displayed and later dismissed by the submit handler; it stays null if
     * inflating the layout throws.
     */
    var popupWindow: PopupWindow? = null

    init {
        val activityHelper = ActivityHelper(context)
        try {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = layoutInflater.inflate(R.layout.profile_popup_window_layout, null)
            val tempPopupWindow = PopupWindow(context)
            this.popupWindow = tempPopupWindow
            tempPopupWindow.contentView = popupView
            tempPopupWindow.width = DimensionUtils.dpToPx(350)
            tempPopupWindow.isFocusable = true
            tempPopupWindow.isOutsideTouchable = true
            if (emailId.isNotEmpty()) {
                popupView.findViewById<EditText>(ViewIds.emailPassEt).setText(emailId)
            }
            // Puts the cursor after the prefilled text; with an empty address the length is 0, so
            // the cursor sits at the start.
            popupView.findViewById<EditText>(ViewIds.emailPassEt).setSelection(emailId.length)
            val vto = popupView.viewTreeObserver
            // The arrow drawer is attached only while the observer is alive, because adding a
            // listener to a dead ViewTreeObserver throws.
            if (vto.isAlive) {
                vto.addOnGlobalLayoutListener(
                        PopupArrowDrawer(popupView, rootView, context, tempPopupWindow))
            }
            tempPopupWindow.setBackgroundDrawable(BitmapDrawable())
            // The offsets are dp converted to pixels, so the popup is shifted 180 dp left and 4 dp
            // down from the anchor's bottom-left corner.
            tempPopupWindow.showAsDropDown(rootView, DimensionUtils.dpToPx(-180), DimensionUtils.dpToPx(4))
            popupView.findViewById<ImageButton>(ViewIds.sendEmailPassBtn).setOnClickListener(EmailSubmitClickListener(this, popupView))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Trims whitespace and control characters, since anything up to the space character is
     * stripped. It returns true when the result is non-empty and matches the platform email
     * pattern. Otherwise it shows a one-button dialog that only dismisses itself and returns
     * false, which leaves the popup open for correction.
     */
    fun isValidEmail(emailId: String): Boolean {
        try {
            val trimmedEmail = emailId.trim { it <= ' ' }
            if (trimmedEmail.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()) return true
            val dialog = TimedDialog(context)
            dialog.type = 1
            dialog.title = context.getString(R.string.R_1000000002126)
            dialog.message = context.getString(R.string.R_1000000002235)
            val okText = context.resources.getString(R.string.R_1000000002070)
            dialog.rightText = okText
            dialog.rightListener = DismissDialogListener
            dialog.show()
            return false
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
        return true
    }

    interface OperationsListener
    companion object {
        val TAG = "\$" + EmailPopup::class.java.simpleName + "\$"
    }
}

/*
 * When the dialog is dismissed, this reloads the fragment's initial options and then empties the
 * message box. requireView throws if the fragment has no view at that moment.
 */
package app.chatbot.ui

import android.content.DialogInterface
import android.widget.EditText
import app.ui.ids.ViewIds

internal class ChatInputClearListener(private val chatFragment: ChatbotFragment) :
        DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        ChatbotFragment.loadInitialOptionsStatic(chatFragment)
        chatFragment.requireView().findViewById<EditText>(ViewIds.chatMessageET).text.clear()
    }
}

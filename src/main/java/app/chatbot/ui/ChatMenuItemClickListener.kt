/*
 * Passes each toolbar menu click to the fragment's handler and returns its answer, which is true
 * for every item.
 */
package app.chatbot.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/**
 * Toolbar items of the chat: the help item opens the help dialog (ChatbotFragment.onOptionsItemSelected).
 */
internal class ChatMenuItemClickListener(private val chatFragment: ChatbotFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return chatFragment.onOptionsItemSelected(item)
    }
}

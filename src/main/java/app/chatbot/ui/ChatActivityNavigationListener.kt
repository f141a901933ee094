/*
 * Forwards a click to the host activity's onBackPressed; when the fragment has no activity, the
 * click does nothing.
 */
package app.chatbot.ui

import android.view.View

/**
 * The toolbar's navigation icon leaves the chat like the back key.
 */
internal class ChatActivityNavigationListener(private val chatFragment: ChatbotFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        chatFragment.activity?.onBackPressed()
    }
}

/*
 * The visibility is recomputed on every scroll. With 10 items and position 7 last visible, 7 < 9
 * shows the button; an empty or adapterless list gives -1 < -1, which hides it.
 */
package app.chatbot.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.fragment_chatbot.*

/**
 * Shows the "new message" button while the chat list is scrolled up from its last message.
 */
internal class ScrollFabListener(private val chatFragment: ChatbotFragment, private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastItem = (recyclerView.adapter?.itemCount ?: 0) - 1
        chatFragment.floatingNewMessage.isVisible = layoutManager.findLastVisibleItemPosition() < lastItem
    }
}

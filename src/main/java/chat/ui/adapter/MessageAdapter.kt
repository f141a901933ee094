/*
 * Renders a chat transcript with two row kinds: the user's own messages (type 1, my_message
 * layout) and replies (type 2, reply_message layout). Own messages get their text set directly in
 * onBindViewHolder, while replies go through ReplyMessageViewHolder.bind. A reply whose text
 * contains "<html" is loaded into a WebView that has JavaScript, file access and content access
 * switched off. Any other reply goes to a TextView. Each branch sets the visibility of the text
 * view, the web view and its container, because recycled holders keep the state of the item they
 * showed last. Exceptions thrown while binding are logged and not rethrown.
 */
package chat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatReplyMessage
import app.log.AppLogger
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class MessageAdapter(private val viewItems: List<ChatReplyMessage>, private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private val logTag = "\$" + MessageAdapter::class.java.simpleName + "\$"
    }

    override fun getItemCount() = viewItems.size

    // 1 = own message, 2 = reply
    override fun getItemViewType(position: Int): Int {
        // Replies are the default type, and only belongsToCurrentUser switches a row to 1.
        var viewType = 2
        if(viewItems[position].belongsToCurrentUser) viewType = 1
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try{
            // The same flag that chose the view type picks the cast here, so each holder is cast
            // to the class that created it.
            if(!viewItems[position].belongsToCurrentUser) (holder as ReplyMessageViewHolder).bind(viewItems[position])
            else {
                val viewModel = viewItems[position]
                val messageTV: TextView = (holder as MyMessageViewHolder).itemView.findViewById(ViewIds.myMessageTV)
                messageTV.text = viewModel.text
            }
        }catch(e: Exception) {AppLogger.error(logTag, e)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 1) MyMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.my_message, parent, false))
        else ReplyMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.reply_message, parent, false))
    }

    /**
     * Both holders are nested rather than inner classes because they read no adapter state.
     */
    class MyMessageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    class ReplyMessageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(viewModel: ChatReplyMessage){
            // The check is a case-sensitive substring match. For example, "<html><body>Hi" uses
            // the web view, while "<HTML>Hi" is shown as plain text.
            if(!viewModel.text.contains("<html")){
                // Replaces each two-character backslash-n sequence with a real line break, so the
                // text a\nb displays on two lines.
                itemView.findViewById<TextView>(ViewIds.replyMessageTV).text = viewModel.text.replace("\\n","\n")
                itemView.findViewById<TextView>(ViewIds.replyMessageTV).visibility = View.VISIBLE
                itemView.findViewById<WebView>(ViewIds.replyMessageWV).visibility = View.GONE
                itemView.findViewById<LinearLayout>(ViewIds.webviewLL).visibility = View.GONE
            }else {
                // The HTML is loaded with an empty base URL and an empty history URL as UTF-8
                // text/html.
                itemView.findViewById<WebView>(ViewIds.replyMessageWV).loadDataWithBaseURL("", viewModel.text, "text/html", "UTF-8", "")
                itemView.findViewById<TextView>(ViewIds.replyMessageTV).visibility = View.GONE
                with(itemView.findViewById<WebView>(ViewIds.replyMessageWV)) {
                    visibility = View.VISIBLE
                    itemView.apply {
                        findViewById<LinearLayout>(ViewIds.webviewLL).visibility = View.VISIBLE
                    }
                    // Drag events are consumed before the WebView handles them, so the page itself
                    // does not scroll.
                    setOnTouchListener(MoveTouchListener)
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                    // The web view draws with a software layer instead of a hardware one.
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    with(settings) {
                        defaultFontSize = 14
                        // Caching is off, so a reused web view does not serve earlier cached
                        // content.
                        cacheMode = WebSettings.LOAD_NO_CACHE
                        setAppCacheEnabled(false)
                        // Images that need the network are not fetched, even though other image
                        // sources still load automatically.
                        blockNetworkImage = true
                        loadsImagesAutomatically = true
                        setGeolocationEnabled(false)
                        @Suppress("DEPRECATION")
                        setNeedInitialFocus(false)
                        javaScriptEnabled = false
                        allowFileAccess = false
                        allowContentAccess = false
                    }
                }
            }
        }
    }
}

/*
 * Shows a help menu as one list of headers and selectable options. A button with an empty
 * previousMenu is a header (view type 2), and any other button is an option (type 1).
 * getItemViewType, onBindViewHolder and the holder choice all rest on that same test, so each
 * row's holder class matches the cast in binding. Only option rows react to taps. A tap passes the
 * button to the callback of the listener, which must be a ChatHelpDialog, and then dismisses that
 * dialog. Exceptions thrown while binding are logged and swallowed.
 */
package chat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatButton
import app.chatbot.ui.ChatHelpDialog
import app.log.AppLogger
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class HelpOptionAdapter(private val viewItems: List<ChatButton>, private val context: Context, private val listener: HelpOptionListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private val logTag = "\$" + MessageAdapter::class.java.simpleName + "\$"
    }

    override fun getItemCount() = viewItems.size

    // Items without a previous menu are shown as headers (2), the rest as options (1)
    override fun getItemViewType(position: Int): Int {
        // The type starts as 1 and changes only when previousMenu is empty. For example,
        // previousMenu "" gives 2 and any other value keeps 1.
        var viewType = 1
        if(viewItems[position].previousMenu.isEmpty()) viewType = 2
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try{
            if(viewItems[position].previousMenu.isEmpty()){
                val headerVM = viewItems[position]
                // Header rows use a different layout, so their text view is looked up by the
                // header id.
                val headerTV: TextView = (holder as HeaderViewHolder).itemView.findViewById(ViewIds.helpOptionHeaderTV)
                headerTV.text = headerVM.displayMessage
            }else{
                val helpVM = viewItems[position]
                val helpTV: TextView = (holder as OptionViewHolder).itemView.findViewById(ViewIds.helpOptionTV)
                helpTV.text = helpVM.displayMessage
            }
        }catch(e: Exception){AppLogger.error(logTag, e)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 1 gets a header holder, matching the 2 that getItemViewType returns.
        return if(viewType == 1) OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_help_option, parent, false))
        else HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_help_option_header, parent, false))
    }

    /**
     * The interface declares no methods. Clicks reach the dialog only through the cast in
     * OptionViewHolder.onClick.
     */
    interface HelpOptionListener {
    }

    inner class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    inner class OptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The button is read at the row's position when it is tapped.
            val chatButton = viewItems[adapterPosition]
            (listener as ChatHelpDialog).callback.onOptionSelected(chatButton)
            // After the cast above, listener is treated as ChatHelpDialog, so dismiss runs on the
            // dialog only after the callback has received the choice.
            listener.dismiss()
        }
    }

}

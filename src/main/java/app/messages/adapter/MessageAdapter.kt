/*
 * Shows message strings in a RecyclerView, one store_device_message_item row per string, with the
 * text in tvMessage. Rows are inflated with the constructor's inflater and filled by position.
 */
package app.messages.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import com.reflexisinc.reflexisess43.R

class MessageAdapter(context: Context, private val messages: List<String>) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val itemView = inflater.inflate(R.layout.store_device_message_item, parent, false)
        return MessageViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // If reading the message or setting the text throws, the error is logged and a recycled
        // row keeps its old text.
        try {
            holder.messageView.text = messages[position]
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageView: TextView = itemView.findViewById(R.id.tvMessage)
    }

    companion object {
        /**
         * The escaped dollar signs make the tag $MessageAdapter$.
         */
        private val TAG = "\$" + MessageAdapter::class.java.simpleName + "\$"
    }
}

/*
 * Shows chat buttons as tappable rows, each with a text label and an arrow icon that appears only
 * when the button has a non-empty picker type. onCreateViewHolder inflates every row from the
 * adapter's context, and onBindViewHolder fills it through ActionViewHolder.bind. A tap looks up
 * the button at the row's current position and hands it to the listener. The listener is cast to
 * ChatbotFragment, so the listener passed in must be that fragment.
 */
package chat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatButton
import app.chatbot.ui.ChatbotFragment
import app.log.AppLogger
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class ActionListAdapter(private val viewItems: List<ChatButton>, private val context: Context, private val listener: ActionClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * The tag wraps the class's simple name in dollar signs, giving "$ActionListAdapter$".
         */
        private val logTag = "\$" + ActionListAdapter::class.java.simpleName + "\$"
    }

    override fun getItemCount(): Int {
        return viewItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding is logged and not rethrown, and the row keeps whatever it
        // showed before.
        try{
            (holder as ActionViewHolder).bind(viewItems[position])
        }catch(e: Exception){AppLogger.error(logTag, e)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ActionViewHolder(LayoutInflater.from(context).inflate(R.layout.chatbot_action_list_item, parent, false))
    }

    interface ActionClickListener {
        fun onOptionSelected(option: ChatButton)
    }

    inner class ActionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        fun bind(viewModel: ChatButton) {
            itemView.findViewById<TextView>(ViewIds.tvOption).text = viewModel.displayMessage
            // Both branches set the arrow's visibility because a recycled row keeps the value from
            // its previous item. For example, a button with pickerType "" hides an arrow left
            // visible by an earlier picker button.
            if(viewModel.pickerType.isNotEmpty()) itemView.findViewById<ImageView>(ViewIds.ivArrow).visibility = View.VISIBLE
            else itemView.findViewById<ImageView>(ViewIds.ivArrow).visibility = View.GONE
        }

        override fun onClick(view: View) {
            // adapterPosition is read at click time, so the button matches the row's current place
            // in viewItems.
            val viewModel = viewItems[adapterPosition]
            (listener as ChatbotFragment).onOptionSelected(viewModel)
        }
    }

}

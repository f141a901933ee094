/*
 * Builds the chatbot help popup. It inflates a layout into the dialog and fills a text view with a
 * usage guide whose three "[icon image]" placeholders are drawn as tinted icons. It then rebuilds
 * a shared list of sample requests and binds it to a vertical RecyclerView through
 * HelpOptionAdapter. All of this happens in refresh(), so the dialog's content depends on
 * refresh() having run. The option list lives in the companion object, so each dialog instance
 * reads and rewrites the same list.
 */
package app.chatbot.ui

import android.content.Context
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatButton
import app.popup.note.BasePopupDialog
import app.ui.ids.ViewIds
import chat.ui.adapter.HelpOptionAdapter
import com.reflexisinc.reflexisess43.R

/**
 * Passes itself to the adapter as the option listener, and keeps the caller's result callback in a
 * public property.
 */
class ChatHelpDialog(context: Context, val callback: ChatbotFragment.ResultCallback<ChatButton?>) : BasePopupDialog(context), HelpOptionAdapter.HelpOptionListener {

    /**
     * super.refresh() runs first, then the layout is added. The findViewById lookups that follow
     * search the dialog's view tree, so they must come after addContent.
     */
    override fun refresh() {
        super.refresh()
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent and attachToRoot false, so the root's layout params are not
        // applied here; addContent decides how the view is placed.
        val view = layoutInflater.inflate(R.layout.chatbot_help_dialog, null, false)
        addContent(view)
        // Vertical, not reversed, so rows appear in the order they are added to chatOptions.
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        findViewById<RecyclerView>(ViewIds.rvOptionList).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(ViewIds.rvOptionList).layoutManager = layoutManager
        // The three "[icon image]" markers in this text are replaced below by spans at fixed
        // character offsets. Any edit to the text before a marker moves it away from its
        // hard-coded offset, so the offsets must be updated with the text.
        val hint = "Welcome to AIDA. This is Susan, your virtual assistant.\n\nHow to use the interface:\n\n" +
                "- Enter your message in the message box and press send icon [icon image] in the message box\n" +
                "- Use [icon image] to access message wizard\n" +
                "- Alternately, you can press the microphone icon [icon image] to speak to Susan e.g. what is my schedule for today.\n" +
                "  When the microphone button is clicked the button will change to an animated icon to indicate that recording is on. When done\n" +
                "  speaking, press the microphone icon again to stop recording\n\nCode of Conduct:\n\n" +
                "I have access to a limited vocabulary and will be able to help you with few actions related to your schedules.\n" +
                "Kindly refrain from using inappropriate language. " +
                "Your messages are recorded for training Susan powered by AIDA.\n\n" +
                "\n" +
                "Here are few things you can ask me / I can help you with (You can also click on the links below):"

        val spannableString = SpannableString(hint)

        // The !! throws if the drawable cannot be loaded. SRC_IN keeps the icon's shape and fills
        // it with the primary dark colour.
        val sendIcon = AppCompatResources.getDrawable(context, R.drawable.ic_send)!!
        sendIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        // ImageSpan draws the drawable at its bounds, so without setBounds the icon would have no
        // size and would not show. Each icon is 32 by 32 pixels.
        sendIcon.setBounds(0, 0, 32, 32)
        // This is the start index of the first marker. The end adds the marker's length, so the
        // span covers exactly twelve characters. For example, a start of 144 gives an end of 156.
        val sendIconTextStart = 144
        val sendIconTextEnd = sendIconTextStart + "[icon image]".length
        // The image span stands in for the marker characters and sits on the text baseline.
        // INCLUSIVE_EXCLUSIVE sets how the span grows if text is inserted at its edges.
        spannableString.setSpan(ImageSpan(sendIcon, ImageSpan.ALIGN_BASELINE), sendIconTextStart, sendIconTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // This follows the same tint, size and span steps as the send icon, for the second marker.
        val moreIcon = context.resources.getDrawable(R.drawable.essmoreblue)
        moreIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        moreIcon.setBounds(0, 0, 32, 32)
        val moreIconTextStart = 182
        val moreIconTextEnd = moreIconTextStart + "[icon image]".length
        spannableString.setSpan(ImageSpan(moreIcon, ImageSpan.ALIGN_BASELINE), moreIconTextStart, moreIconTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // This is the third marker, for the microphone icon, and uses the same steps.
        val micIcon = context.resources.getDrawable(R.drawable.ess_mic)
        micIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        micIcon.setBounds(0, 0, 32, 32)
        val micIconTextStart = 269
        val micIconTextEnd = micIconTextStart + "[icon image]".length
        spannableString.setSpan(ImageSpan(micIcon, ImageSpan.ALIGN_BASELINE), micIconTextStart, micIconTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //To shows "Help" data
        findViewById<TextView>(ViewIds.helpTV).text = spannableString
        setDialogTitle("Help")
        // The corner close icon is shown and the negative button is hidden. The corner icon and
        // the positive button below both only dismiss the dialog.
        setCornerVisible(true)
        setNegativeButtonVisible(false)
        setNegativeText(context.resources.getString(R.string.R_1000000002070))
        findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener { dismiss() }
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener { dismiss() }
        // The list is cleared before it is refilled, so calling refresh again does not duplicate
        // rows in the shared companion list.
        chatOptions.clear()
        // Rows come in groups. A row with an empty fourth argument starts a group, and the rows
        // after it carry a group name in that position. Entries are positional, so their order
        // here is the order shown.
        chatOptions.add(ChatButton("Schedule", "Schedule", true, "", true, "", "", ""))
        chatOptions.add(ChatButton("My schedule for today", "Today", false, "Schedule", false, "", "", ""))
        chatOptions.add(ChatButton("My schedule for tomorrow", "Tomorrow", false, "Schedule", false, "", "", ""))
        chatOptions.add(ChatButton("Upcoming schedule", "Upcoming", false, "Schedule", false, "", "", ""))
        chatOptions.add(ChatButton("My schedule for next week", "Next week", false, "Schedule", false, "", "", ""))
        // Labels with %s placeholders are paired with a one-letter code in the last argument ("W",
        // "D" or "R"). Rows with no placeholders leave that argument empty.
        chatOptions.add(ChatButton("My schedule for the week of %s", "Select week", true, "Schedule", false, "", "", "W"))
        chatOptions.add(ChatButton("My schedule for %s", "My schedule for", true, "Schedule", true, "", "", "D"))
        chatOptions.add(ChatButton("My schedule between %s to %s", "My schedule between", true, "Schedule", false, "", "", "R"))
        chatOptions.add(ChatButton("Email my schedule", "Email my schedule", false, "Schedule", false, "", "", ""))
        chatOptions.add(ChatButton("Availability", "Availability", true, "", true, "", "", ""))
        chatOptions.add(ChatButton("My availability for this week", "This week", false, "Availability", false, "", "", ""))
        chatOptions.add(ChatButton("Availability for next week", "Next Week", false, "Availability", false, "", "", ""))
        chatOptions.add(ChatButton("Availability for week of %s", "Select Week", true, "Availability", false, "", "", "W"))
        chatOptions.add(ChatButton("Timecard", "Timecard", true, "", true, "", "", ""))
        chatOptions.add(ChatButton("My punches for today", "Today", false, "Timecard", false, "", "", ""))
        chatOptions.add(ChatButton("Punches for this week", "This week", false, "Timecard", false, "", "", ""))
        chatOptions.add(ChatButton("Punches for last week", "Last week", false, "Timecard", false, "", "", ""))
        chatOptions.add(ChatButton("Punches for %s", "Select day", true, "Timecard", false, "", "", "D"))
        chatOptions.add(ChatButton("Timecard violations", "Timecard violations", false, "Timecard", false, "", "", ""))
        chatOptions.add(ChatButton("Leave Request Status", "Leave Request Status", true, "", true, "", "", ""))
        chatOptions.add(ChatButton("My leaves for this week", "This week", false, "Leave Request Status", false, "", "", ""))
        chatOptions.add(ChatButton("My leaves for next week", "Next week", false, "Leave Request Status", false, "", "", ""))
        chatOptions.add(ChatButton("My leaves between %s to %s", "Select Range", true, "Leave Request Status", false, "", "", "R"))
        chatOptions.add(ChatButton("Add Leave Request", "Add Leave Request", true, "", true, "", "", ""))
        chatOptions.add(ChatButton("Add dayoff request for %s on %s", "Add dayoff request for a day", true, "Add Leave Request", false, "", "", "D"))
        chatOptions.add(ChatButton("Add dayoff request for %s from %s to %s", "Add dayoff request for date range", true, "Add Leave Request", true, "", "", "R"))
        chatOptions.add(ChatButton("Add partial dayoff request for %s on %s from %s to %s", "Add partial dayoff request", true, "Add Leave Request", false, "", "", "D"))
        chatOptions.add(ChatButton("Pay Details", "Pay Details", true, "", true, "", "", ""))
        chatOptions.add(ChatButton("Pay details for last week", "Last week", false, "Pay Details", false, "", "", ""))
        chatOptions.add(ChatButton("Pay details for this month", "This month", false, "Pay Details", false, "", "", ""))
        chatOptions.add(ChatButton("Pay details from %s to %s", "Select Range", true, "Pay Details", false, "", "", "R"))
        chatOptions.add(ChatButton("Call In Sick", "Call In Sick", true, "", true, "", "", ""))
        chatOptions.add(ChatButton("Call in sick for today", "Today", false, "Call in Sick", false, "", "", ""))
        chatOptions.add(ChatButton("Call in sick for tomorrow", "Tomorrow", false, "Call in Sick", false, "", "", ""))
        chatOptions.add(ChatButton("Other", "Other", true, "", true, "", "", ""))
        chatOptions.add(ChatButton("Help", "Help", false, "Other", false, "", "", ""))
        // The adapter receives the shared list itself, not a copy of it, and this dialog as its
        // listener.
        findViewById<RecyclerView>(ViewIds.rvOptionList).adapter = HelpOptionAdapter(chatOptions, context, this)
    }

    companion object {
        private val SIMPLE_LOG_NAME: String = ChatHelpDialog::class.java.simpleName
        /**
         * Wraps the simple class name in dollar signs, so ChatHelpDialog becomes
         * "$ChatHelpDialog$".
         */
        private val LOG_NAME: String = "$" + SIMPLE_LOG_NAME + "$"

        @JvmField
        val chatOptions: MutableList<ChatButton> = ArrayList<ChatButton>()
    }
}

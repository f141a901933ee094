/*
 * Opens the full-screen requestor-notes popup when its target is clicked. The popup is configured
 * with the current notes as hint, a title, button labels, a comment-allowed flag and four quick
 * responses. Button listeners are wired only after show(). The negative button gets
 * DismissClickListener3. The positive button gets a SendRequestClickListener, which reads this
 * listener's activity and view, so both fields must stay valid while the popup is open.
 */
package app.norsalin

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import app.popup.note.NotePopupDialog2
import app.popup.note.PopupSize
import app.ess.api.ArrayHelper
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.reflexisinc.reflexisess43.R

/**
 * view is the row whose bodyTV and btnTV SwapRequestCallback later rewrites; it is distinct from
 * the clicked view passed to onClick.
 */
class SwapRequestClickListener2(
    val activity: ESSNorsalinRequestDetailsActivity,
    val view: View
) : View.OnClickListener {

    /**
     * Each click builds a new NotePopupDialog2 with fresh listeners, so nothing carries over
     * between popups.
     */
    override fun onClick(view: View) {
        val popup = NotePopupDialog2(activity)
        popup.isCornerVisible = false
        popup.setSize(PopupSize.FULL_SCREEN)
        // Requests without notes get an empty hint.
        popup.setHintText(activity.data.requestorNotes
            ?: "")
        popup.dialogTitle = activity.getString(R.string.R_1000000002721)
        popup.positiveText = activity.getString(R.string.R_1000000002282)
        popup.negativeText = activity.getString(R.string.R_1000000002095)
        // All properties, including floating, are assigned before refresh() is called.
        popup.floating = NorsalinFragment.isCommentAllowed("EW", activity)
        popup.refresh()
        // Quick responses are set after refresh() and before show().
        popup.setQuickResponses(
            ArrayHelper.toList(
                arrayOf(
                    "I can work extra. Can you please give me your shift?",
                    "I need extra work. I am available in this week.",
                    "Please accept my additional work request for your shift.",
                    "Can someone accept my work request?"
                )
            )
        )
        popup.show()
        // The negative and positive button listeners are attached after show(), on views looked up
        // from the shown popup.
        val nt = popup.findViewById<TextView>(ViewIds.tvButtonNegative)
        nt.setOnClickListener(DismissClickListener3(popup))

        val pt = popup.findViewById<TextView>(ViewIds.tvButtonPositive)
        pt.setOnClickListener(SendRequestClickListener(this, popup))
    }
}

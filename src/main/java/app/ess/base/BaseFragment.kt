/*
 * Shows a screen as a full-screen dialog with no title and a see-through window, and closes it
 * when the user taps outside its card.
 */
package app.ess.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Full-screen dialog on a transparent window that shows a card, the view with id containerId; a
 * tap outside the card dismisses it. A containerId of -1 (no card) leaves only the buttons of the
 * screen to close it.
 */
open class BaseFragment(private val containerId: Int) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val root = view ?: return
        val card = root.findViewById<View>(containerId) ?: return
        // When the card is the root itself there is no outside area, and a root click listener
        // would dismiss the dialog on any tap, so setup stops here.
        if (card === root) return
        // The card takes the taps that none of its children handle, so only taps outside it reach
        // the root.
        card.isClickable = true
        root.setOnClickListener { dismiss() }
    }
}

/*
 * Handles clicks inside a view passed as host, chosen by action code. Code 0 moves focus to its
 * etNote field. Code 1 toggles the predefinedLL panel between gone and visible and turns
 * expandIndicator to match.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.transition.TransitionManager
import app.ui.ids.ViewIds

class ExpandToggleClickListener(
    val action: Int,
    val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val etNote = (host as View).findViewById<EditText>(ViewIds.etNote)
                // findViewById returns null when the layout has no etNote, and then nothing
                // happens.
                etNote?.apply {
                    etNote.requestFocus()
                }
            }
            1 -> {
                // Starting a delayed transition on the RelativeLayout before the visibility change
                // animates the show or hide. The host must be a RelativeLayout or the cast throws.
                TransitionManager.beginDelayedTransition(host as RelativeLayout, null)
                // Any state other than GONE, including INVISIBLE, counts as open and collapses the
                // panel. The indicator sits at 180 degrees when open and returns to 0 when closed.
                if (host.findViewById<LinearLayout>(ViewIds.predefinedLL)!!.visibility == View.GONE) {
                    host.findViewById<LinearLayout>(ViewIds.predefinedLL)!!.visibility =
                        View.VISIBLE
                    host.findViewById<ImageView>(ViewIds.expandIndicator)!!.rotation = 180f
                } else {
                    host.findViewById<LinearLayout>(ViewIds.predefinedLL)!!.visibility =
                        View.GONE
                    host.findViewById<ImageView>(ViewIds.expandIndicator)!!.rotation = 0f

                }
            }
            else -> throw NullPointerException()
        }
    }
}

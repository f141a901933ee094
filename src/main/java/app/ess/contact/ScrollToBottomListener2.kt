package app.ess.contact

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.profile.ESSContactDetailsActivity

/**
 * Listener for layout changes in the ESSContactDetailsActivity.
 * Scrolls the scroll view down by the height of the ec1FragLayout.
 *
 * @property activity instance of ESSContactDetailsActivity for manipulating ui.
 */
class ScrollToBottomListener2(private val activity: ESSContactDetailsActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Handles global layout changes.
     * Scrolls the scroll view to the height of the ec1FragLayout.
     */
    override fun onGlobalLayout() {
        // Runs on every global layout pass, so the scroll is reapplied after each relayout while
        // registered.
        val scrollToLastPosition = activity.findViewById<ScrollView>(ViewIds.scrollSticky)
        // The layout's current height is the scroll target; before it is measured this is 0 and
        // the view stays at the top.
        val location = activity.findViewById<LinearLayout>(ViewIds.ec1FragLayout).height
        scrollToLastPosition.scrollTo(0, location)
    }
}

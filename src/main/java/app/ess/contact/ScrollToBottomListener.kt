/*
 * On each global layout, scrolls the sticky scroll view to the height of its inner layout;
 * ScrollView clamps the offset to its range, so this lands at the bottom.
 */
package app.ess.contact

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import app.ui.ids.ViewIds

class ScrollToBottomListener(val fragment: EmergencyContact1Fragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val view = fragment.requireView().findViewById<ScrollView>(ViewIds.scrollSticky)
        val ll = fragment.requireView().findViewById<LinearLayout>(ViewIds.ec1FragLayout)
        view.scrollTo(0, ll.height)
    }
}

/*
 * Repeats the scroll from SwapShiftPopup.scrollToView when posted. For example, anchor y 800,
 * scroll height 600 and anchor height 100 give a target of 550, which centres the anchor.
 */
package app.norsalin

import android.view.View
import androidx.core.widget.NestedScrollView
import app.ui.ids.ViewIds

class ScrollToViewRunnable2(val popup: SwapShiftPopup, val anchor: View) : Runnable {
    override fun run() {
        popup.findViewById<NestedScrollView>(ViewIds.scrollView).smoothScrollTo(anchor.x.toInt()
                , anchor.y.toInt() - (popup.findViewById<NestedScrollView>(ViewIds.scrollView).measuredHeight - anchor.measuredHeight) / 2)
    }

}

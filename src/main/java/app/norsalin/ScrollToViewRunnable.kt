/*
 * Delayed second pass of AdditionalWorkDialog.scrollToView: repeats the same centring scroll using
 * the measured heights at run time.
 */
package app.norsalin

import android.view.View
import androidx.core.widget.NestedScrollView
import app.ui.ids.ViewIds

class ScrollToViewRunnable(val dialog : AdditionalWorkDialog, val view: View) : Runnable {
    override fun run() {
        dialog.findViewById<NestedScrollView>(ViewIds.scrollView).smoothScrollTo(
            view.x.toInt(),
            view.y.toInt() - (dialog.findViewById<NestedScrollView>(ViewIds.scrollView).measuredHeight - view.measuredHeight)/2
        )
    }
}

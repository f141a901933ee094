/*
 * Runnable that, when run, hands the stored callback to the scroll view through
 * setStartEndListenerField and then resets isScrollEndCalled to false.
 */
package app.calendar.ui

import com.valmeza.android.rws.ess.commons.ESSObservableHorizontalScrollView

internal class ScrollEndRunnable(
    private val scrollView: ESSObservableHorizontalScrollView,
    private val callback: Marker?
) : Runnable {
    override fun run() {
        ESSObservableHorizontalScrollView.setStartEndListenerField(scrollView, callback)
        scrollView.isScrollEndCalled = false
    }
}

/*
 * Detects when a horizontal scroll has stopped by timing scroll changes. Every onScrollChanged
 * stamps lastScrollTime. The first change of a burst, while the stamp is -1, posts a
 * ScrollEndChecker that polls every 100 ms until 100 ms pass with no new change. The checker then
 * resets the stamp and, only while isScrollEndCalled is false, calls detachListener. The stored
 * listener must be an AvatarCallbackHolder, whose host is used to find the hsSchedule view and to
 * detach from ScheduleHost.
 */
package com.valmeza.android.rws.ess.commons

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.HorizontalScrollView

import androidx.annotation.RequiresApi

import com.valmeza.android.rws.ess.R
import app.calendar.ui.Marker
import app.calendar.ui.ScrollEndRunnable
import app.store.schedule.AvatarCallbackHolder
import app.store.schedule.ScheduleHost

class ESSObservableHorizontalScrollView : HorizontalScrollView {


    companion object {
        private val TAG = "\$${ESSObservableHorizontalScrollView::class.java.simpleName}\$";

        /**
         * Writes the private field directly, unlike setStartEndListener, which only posts a
         * ScrollEndRunnable.
         */
        fun setStartEndListenerField(view: ESSObservableHorizontalScrollView, listener: Marker?) {
            view.startEndListener = listener
        }
    }


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )


    /**
     * The code casts it to AvatarCallbackHolder, so any other Marker throws ClassCastException in
     * onScrollChanged and detachListener.
     */
    private var startEndListener: Marker? = null
    /**
     * -1 means no scroll burst is in progress; otherwise it holds the wall-clock millis of the
     * last scroll change.
     */
    private var lastScrollTime: Long = -1L




    /**
     * Does nothing when no listener is set. The null reaches hsSchedule through
     * setStartEndListener, so it goes through a posted runnable, and this view's own field is left
     * unchanged here.
     */
    public fun detachListener() {
        if (startEndListener != null) {
            val avsh = startEndListener as AvatarCallbackHolder
            val hsView =
                avsh.host.findViewById<ESSObservableHorizontalScrollView>(R.id.hsSchedule)
            if (hsView != null)
                hsView.setStartEndListener(null)

            ScheduleHost.detach((startEndListener as AvatarCallbackHolder).host)
        }
    }

    fun getStartEndListener(): Marker? {
        return startEndListener
    }

    /**
     * Example: the last change is at 1000 ms. A run at 1050 sees 50, which is not over 100, so it
     * reposts itself; a run at 1150 sees 150 and ends the burst.
     */
    private inner class ScrollEndChecker : Runnable {
        override fun run() {
            if (System.currentTimeMillis() - lastScrollTime > 100L) {
                lastScrollTime = -1L
                // Nothing in this class sets the flag back to false, so later bursts reset the
                // stamp without detaching again.
                if (!isScrollEndCalled) {
                    detachListener()
                    isScrollEndCalled = true
                }
            } else
                postDelayed(this, 100L)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the first change of a burst posts a checker, so at most one checker polls at a
        // time.
        if (lastScrollTime == -1L) {
            // The bare cast has no effect beyond throwing early when the listener has the wrong
            // type.
            if (startEndListener != null) {
                // the listener is expected to be a schedule callback holder
                startEndListener as AvatarCallbackHolder
            }

            postDelayed(ScrollEndChecker(), 100L)
        }

        // Stamped on every change, including the first one, so the checker measures quiet time
        // from the latest movement.
        lastScrollTime = System.currentTimeMillis()
    }

    var isScrollEndCalled = false

    fun setStartEndListener(pListener: Marker?) {
        postDelayed(ScrollEndRunnable(this, pListener), 100L)
    }
}

/*
 * A single stateless listener that consumes drags but lets taps and other touch events reach the
 * view.
 */
package chat.ui.adapter

import android.view.MotionEvent
import android.view.View

// Consumes move events only
object MoveTouchListener: View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return event.action == MotionEvent.ACTION_MOVE
    }
}

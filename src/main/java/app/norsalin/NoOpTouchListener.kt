/*
 * Returns true for every touch, consuming it before the view handles it.
 */
package app.norsalin

import android.view.MotionEvent
import android.view.View

object NoOpTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return true;
    }

}

/*
 * Forwards a click to the adapter's callback with the position fixed when this listener was
 * created.
 */
package ess.availability.ui

import android.view.View

class PositionClickListener(private val adapter: AvailabilityRuleAdapter, private val pos: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        adapter.callback.onResult(pos)
    }

}

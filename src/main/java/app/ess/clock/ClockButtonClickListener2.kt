/*
 * Runs a clock action when a clock button is tapped, using the options fragment's store details,
 * clock context and activity, and navigates home on success through HomeNavigationDialogListener.
 */
package app.ess.clock

import android.view.View
import app.ess.base.BaseActivity

class ClockButtonClickListener2(val optionsFragment: OtherOptionsFragment): View.OnClickListener{
    override fun onClick(v: View) {
        // The view tag must be a String holding an integer, or the cast or parse throws.
        val actionId = (v.tag as String).toInt()
        val storeDao = optionsFragment.storeDetails
        // Throws if the clock context has not been loaded yet.
        val clockContext = optionsFragment.clockContext!!
        val activity = optionsFragment.activity as BaseActivity
        ClockActions.performClockAction(actionId, storeDao, clockContext, activity,
               HomeNavigationDialogListener(this))
    }

}

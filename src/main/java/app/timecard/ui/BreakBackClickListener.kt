/*
 * Sends every click on its view through the activity's normal back handling.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.timecard.ESSTcAddBreakActivity

class BreakBackClickListener(private val activity: ESSTcAddBreakActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}

/*
 * Forwards any click to the add-shift screen's back handling; with a null screen, nothing happens.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity

class BackClickListener(private val activity: ESSTcAddShiftActivity?) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity?.onBackPressed()
    }
}

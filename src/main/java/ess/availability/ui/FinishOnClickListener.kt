/*
 * Closes the add/edit availability window on any click of the view it is attached to.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.availability.ESSAddEditAvailabilityWindow

class FinishOnClickListener(
    val window: ESSAddEditAvailabilityWindow
) : View.OnClickListener {
    override fun onClick(view: View?) {
        window.finish()
    }
}

/*
 * Receives the result of a clock action started from ClockButtonClickListener2. A successful
 * result switches the landing activity to the home tab. The result dialog is then dismissed.
 */
package app.ess.clock

import android.app.Dialog
import app.log.AppLogger
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class HomeNavigationDialogListener(val clickListener: ClockButtonClickListener2) : ClockActions.ClockActionListener{
    /**
     * Message results are ignored; only dialog results cause a reaction.
     */
    override fun onActionMessage(success: Boolean, message: String) {
    }

    override fun onActionDialog(success: Boolean, dialog: Dialog) {
        try {
            if (success) {
                // Navigate to home
                (clickListener.optionsFragment.activity as ESSLandingActivity).selectNavigation(
                    R.id.navigation_home
                )
            }
            // If selectNavigation or the activity cast throws, this dismiss is skipped, and the
            // exception is only logged.
            dialog.dismiss()
        } catch (e: Exception) {
            AppLogger.error(OtherOptionsFragment.LOG_TAG, e)
        }
    }
}

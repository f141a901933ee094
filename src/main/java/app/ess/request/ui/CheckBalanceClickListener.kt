/*
 * Only clicks on the check-my-balance view start the progress indicator and reload leave balances;
 * clicks with other ids are ignored.
 */
package app.ess.request.ui

import android.view.View
import com.valmeza.android.rws.ess.request.ESSRequestSelectActivity
import com.reflexisinc.reflexisess43.R

class CheckBalanceClickListener(val activity: ESSRequestSelectActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.id == R.id.tvCheckMyBalance){
            activity.startProgressBar()
            ESSRequestSelectActivity.reloadLeaveBalances(activity)
        }
    }
}

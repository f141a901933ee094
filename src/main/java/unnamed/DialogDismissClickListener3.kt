/*
 * Handles AccrualBalanceFragment clicks by action code. Code 0 switches the landing activity to
 * the profile tab, codes 1 and 2 both call dismissDialog, and any other code throws
 * NullPointerException.
 */
package unnamed

import android.view.View
import ess.accrual.ui.AccrualBalanceFragment
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class DialogDismissClickListener3(
    val action: Int,
    val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // The fragment's activity is cast to ESSLandingActivity, so hosting the fragment in
            // any other activity fails on click.
            0 -> {
                (host as AccrualBalanceFragment).activity.run {
                    (this as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
                }
            }
            1 -> {
                (host as AccrualBalanceFragment).dismissDialog()
            }
            2 -> {
                (host as AccrualBalanceFragment).dismissDialog()
            }
            else -> throw NullPointerException()
        }
    }
}

/*
 * Handles OtherOptionsFragment clicks by action code. Code 0 switches the landing activity to the
 * home tab. Code 1 stores an empty ESSRequestReasonCode as the current selection and reports a
 * result. Code 2 opens a StoreSwitchDialog over the fragment's storeList and storeId.
 */
package unnamed

import android.view.View
import app.cache.GlobalPreferences
import app.ess.clock.OtherOptionsFragment
import app.ess.clock.RequestReasonCodeType
import app.ess.clock.StoreSwitchDialog
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.reflexisinc.reflexisess43.R

class ReasonSelectClickListener(
    val action: Int,
    val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (host as OtherOptionsFragment).activity.run {
                    (this as ESSLandingActivity).selectNavigation(R.id.navigation_home)
                }
            }
            1 -> {
                // The empty reason object is written under CURRENT_SELECTED_REASON_OBJECT in the
                // group named by RequestReasonCodeType().type before onResult(true, "T", "") is
                // called. When requestListener is null, nothing is reported.
                GlobalPreferences.instance.putObject(
                    RequestReasonCodeType().type,
                    "CURRENT_SELECTED_REASON_OBJECT",
                    ESSRequestReasonCode()
                );
                (host as OtherOptionsFragment).requestListener?.onResult(true, "T", "")
            }
            // A detached fragment has a null activity, so the chain stops and no dialog is shown.
            2 -> {
                (host as OtherOptionsFragment).activity?.let {
                    StoreSwitchDialog(
                        it,
                        host.storeList,
                        host.storeId,
                        host
                    )
                }?.show()
            }
            else -> throw NullPointerException()
        }
    }
}

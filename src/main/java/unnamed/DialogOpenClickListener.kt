/*
 * Handles HomeFragment clicks by action code. Code 0 switches the landing activity to the profile
 * tab. Code 1 builds a StoreSwitchDialog from the fragment's store list and store id text, passes
 * the fragment itself as the last argument, and shows the dialog.
 */
package unnamed

import android.view.View
import app.ess.clock.HomeFragment
import app.ess.clock.StoreSwitchDialog
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class DialogOpenClickListener(
    val action: Int,
    val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {

                (host as HomeFragment).activity.run {
                    (this as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
                }
            }
            1 -> {
                (host as HomeFragment).activity?.let {
                    StoreSwitchDialog(
                        it,
                        host.getStoreList(),
                        host.getStoreIdText(),
                        host
                    )
                }?.show()
            }
            else -> throw NullPointerException()
        }

    }
}

/*
 * Makes any click act like the Back key on the request filter activity by calling its
 * onBackPressed.
 */
package app.ess.request.ui

import android.view.View
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class BackClickListener(val activity: ESSRequestFilterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}

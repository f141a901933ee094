/*
 * Click handler that forwards any click to the notification details activity's back-press
 * handling.
 */
package app.ess.contact

import android.view.View
import com.valmeza.android.rws.ess.profile.ESSNotificationDetailsActivity

class BackClickListener(private val activity: ESSNotificationDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}

/*
 * Sends any click on its view to the activity's onBackPressed, so the button acts like the system
 * Back key.
 */
package app.ess.contact

import android.view.View
import android.view.View.OnClickListener
import com.valmeza.android.rws.ess.profile.ESSPreferenceActivity

class BackClickListener2(val activity: ESSPreferenceActivity) : OnClickListener {
    override fun onClick(view: View) {
            activity.onBackPressed()
    }
}

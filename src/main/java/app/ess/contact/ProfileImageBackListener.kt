/*
 * Click handler that passes any click to the profile image activity's back-press handling.
 */
package app.ess.contact

import android.view.View
import com.valmeza.android.rws.ess.profile.ESSProfileImageActivity

class ProfileImageBackListener(private val activity: ESSProfileImageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }

}

/*
 * Click handler for the profile image screen. Cancel finishes the activity and save calls
 * saveProfileImage on it. Other ids are ignored, and a null view throws.
 */
package app.ess.contact

import android.view.View
import com.valmeza.android.rws.ess.profile.ESSProfileImageActivity
import com.reflexisinc.reflexisess43.R

class ProfileImageClickListener(private val activity: ESSProfileImageActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.tvProfileImageCancel -> activity.finish()
            R.id.tvProfileImageSave -> ESSProfileImageActivity.saveProfileImage(activity)
        }
    }

}

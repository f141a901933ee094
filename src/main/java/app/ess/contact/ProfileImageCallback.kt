/*
 * Result callback that shows the Drawable it receives in the activity's profile picture edit view,
 * replacing any image already there.
 */
package app.ess.contact

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.ui.ids.ViewIds
import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.profile.ESSProfileImageActivity

class ProfileImageCallback(private val activity: ESSProfileImageActivity) :
    ResultCallback<Drawable> {
    override fun onResult(returnObject: Drawable) {
        activity.findViewById<ImageView>(ViewIds.profilePicEditImg).setImageDrawable(returnObject)
    }

}

/*
 * A Glide target that shows a loaded bitmap as a circular profile picture. setResource writes to
 * the ivProfilePic view it finds in the detail activity, not to the target's own view reference.
 */
package app.store.schedule

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.ui.ids.ViewIds
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.valmeza.android.rws.ess.schedule.store.ESSStoreShiftDetailActivity

class ProfilePicTarget(val activity: ESSStoreShiftDetailActivity, imageView: ImageView) : BitmapImageViewTarget(imageView) {

    override fun setResource(resource: Bitmap?) {
        // A null bitmap leaves the current image as it is.
        if (resource != null) {
            // Clearing the drawable and then setting a transparent colour drops the previous image
            // before the rounded one goes in.
            activity.findViewById<ImageView>(ViewIds.ivProfilePic).setImageDrawable(null)
            // find the resource of an invisible transparent pixel
            activity.findViewById<ImageView>(ViewIds.ivProfilePic).setImageResource(android.R.color.transparent)
            val view = activity.findViewById<ImageView>(ViewIds.ivProfilePic)

            //Configure Rounded bitmap drawable
            view.adjustViewBounds = true
            val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.resources, resource)
            // Circular mode rounds to half the shorter side, so a 200x150 bitmap shows as a circle
            // 150 pixels across.
            roundedBitmapDrawable.isCircular = true
            // The rounded drawable keeps the original bitmap and only changes how it is drawn.
            activity.findViewById<ImageView>(ViewIds.ivProfilePic).setImageDrawable(roundedBitmapDrawable)
        }
    }

}

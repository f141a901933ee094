/*
 * Glide target that shows a loaded bitmap as a circular avatar, and a generated circle icon when
 * the bitmap is null or the load fails.
 */
package app.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.log.AppLogger
import com.bumptech.glide.request.target.BitmapImageViewTarget

class FallbackAvatarTarget constructor(
        private val context: Context?,
        private val imageView: ImageView,
        target: ImageView
) : BitmapImageViewTarget(target) {

    override fun setResource(resource: Bitmap?) {
        // A null context skips drawing here, while the failure path below has no such check and
        // passes context on as it is.
        context?.let {
            if (resource != null) { // when bitmap not null draw the real Avatar
                imageView.setImageDrawable(null)
                imageView.setImageResource(android.R.color.transparent)
                RoundedBitmapDrawableFactory.create(context.resources, resource).apply {
                    isCircular = true
                    imageView.setImageDrawable(this)
                }
            } else {
                // default image when avatar image = null
                imageView.setImageDrawable(CircleIconLoader.createCircleIcon(context))
            }
        }
    }

    /**
     * The error drawable goes onto the target view first and the circle icon onto imageView after
     * it, so when both are one view the circle icon is what stays.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageDrawable(errorDrawable)
        AppLogger.error("GlideImageLoading",Exception("Failed by unknown reasons"))
        /* If the Avatar download failed showing the default image as fallback Avatar*/
        imageView.setImageDrawable(CircleIconLoader.createCircleIcon(context))
    }
}

/*
 * Glide target that shows a loaded bitmap as a circular avatar, or the ic_user drawable when the
 * bitmap is null.
 */
package app.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.reflexisinc.reflexisess43.R

class CircularImageViewTarget constructor(private val context: Context?,
            private val imageView: ImageView,
            target: ImageView) : BitmapImageViewTarget(target) {

    /**
     * Draws into imageView, not the target view given to the superclass. With a null context
     * nothing is drawn at all.
     */
    override fun setResource(resource: Bitmap?) {
        context?.let {
            if (resource != null) {
                // Resets whatever image was shown before the rounded drawable is set.
                imageView.setImageDrawable(null)
                imageView.setImageResource(android.R.color.transparent)
                RoundedBitmapDrawableFactory.create(it.resources, resource).apply {
                    isCircular = true
                    imageView.setImageDrawable(this)
                }
            } else {
                val currentThemePrimaryColor = ContextCompat.getDrawable(it, R.drawable.ic_user)
                imageView.setImageDrawable(currentThemePrimaryColor)
            }
        }
    }
}

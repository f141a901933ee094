/*
 * Glide target that gives the callback a circular bitmap scaled to icon_large, or a circle icon
 * when the bitmap is null or loading fails.
 */
package app.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import com.reflexisinc.reflexisess43.R

class ScaledFallbackAvatarTarget(private val context: Context?, private val callback: ResultCallback<Drawable>) : SimpleTarget<Bitmap>() {

    /**
     * With a null context the callback gets no result from either path.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource as Bitmap?
        context?.let {
            if (bitmap != null) {
                // Both sides use the same dimension, truncated from float pixels, so the scaled
                // bitmap is square.
                val temp = Bitmap.createScaledBitmap(bitmap, context.resources.getDimension(R.dimen.icon_large).toInt(),
                        context.resources.getDimension(R.dimen.icon_large).toInt(), true)
                val drawable = RoundedBitmapDrawableFactory.create(it.resources, temp).apply {
                    isCircular = true
                    this.bitmap
                }
                callback.onResult(drawable)
            } else {
                val drawable = CircleIconLoader.createCircleIcon(it)
                callback.onResult(drawable)
            }
        }
    }

    /**
     * A failed load delivers the same circle icon as a null bitmap does.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        context?.let { callback.onResult(CircleIconLoader.createCircleIcon(it)) }
    }
}

/*
 * Glide target that gives the callback a circular drawable scaled to the icon_large size, or the
 * ic_user drawable when the bitmap is null.
 */
package app.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import com.reflexisinc.reflexisess43.R

class ScaledAvatarTarget(private val context: Context?,
                         private val callback: ResultCallback<Drawable>) : SimpleTarget<Bitmap>() {

    /**
     * With a null context the callback is never called, so the caller gets no result.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource as Bitmap?
        context?.let {
            if (bitmap != null) {
                // getDimension gives pixels as a float, which toInt truncates. Width and height
                // use the same value, so the scaled bitmap is square.
                val temp = Bitmap.createScaledBitmap(bitmap, context.resources.getDimension(R.dimen.icon_large).toInt(),
                                                     context.resources.getDimension(R.dimen.icon_large).toInt(), true)
                val drawable = RoundedBitmapDrawableFactory.create(it.resources, temp)
                drawable.isCircular = true
                callback.onResult(drawable)
            } else {
                val drawable = ContextCompat.getDrawable(it, R.drawable.ic_user)
                callback.onResult(drawable!!)
            }
        }
    }
}

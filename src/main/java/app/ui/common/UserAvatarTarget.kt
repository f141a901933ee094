/*
 * Glide target that gives the callback the bitmap as a BitmapDrawable, not scaled or rounded, or
 * the ic_user drawable when the bitmap is null.
 */
package app.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import com.reflexisinc.reflexisess43.R

class UserAvatarTarget(private val context: Context?,
                       private val callback: ResultCallback<Drawable>) : SimpleTarget<Bitmap>() {

    /**
     * With a null context the callback is never called. The !! throws if ic_user cannot be loaded.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource as Bitmap?
        context?.let {
            if (bitmap != null) {
                callback.onResult(BitmapDrawable(it.resources, bitmap))
            } else {
                val drawable = ContextCompat.getDrawable(it, R.drawable.ic_user)
                callback.onResult(drawable!!)
            }
        }
    }
}

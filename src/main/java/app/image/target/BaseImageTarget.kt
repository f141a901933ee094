/*
 * Lets a subclass override onResourceReady to change how a loaded bitmap is shown; setResource
 * always goes through it.
 */
package app.image.target

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * Glide target of a bitmap for an image view: the loaded bitmap goes to onResourceReady, which
 * shows it as it is unless a subclass draws it its own way.
 */
open class BaseImageTarget(view: ImageView?) : BitmapImageViewTarget(view!!) {
    override fun setResource(resource: Bitmap?) {
        onResourceReady(resource)
    }

    open fun onResourceReady(bitmap: Bitmap?) {
        super.setResource(bitmap)
    }

    /**
     * The untyped overload casts to Bitmap, so any other type throws ClassCastException.
     */
    open fun onResourceReady(resource: Any?) {
        onResourceReady(resource as Bitmap?)
    }
}

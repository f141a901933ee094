/*
 * Loads a circular icon from a server-relative path, or builds a circular placeholder locally when
 * the path is blank. Both loaders follow the same steps: the blank check, then a URL built from
 * the NetworkConfig base URL, then a Glide bitmap request. They differ only in where the result
 * goes, an ImageView or a callback. The request skips both the disk and memory caches, so each
 * call fetches the image again. createCircleIcon scales the shared placeholder bitmap from
 * getIconHolder and rounds it.
 */
package app.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.calendar.ui.AppUtils
import app.config.NetworkConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.reflexisinc.reflexisess43.R

object CircleIconLoader {
    /**
     * One shared holder whose placeholder bitmap is the source for every fallback circle.
     */
    @JvmStatic
    val getIconHolder: PlaceholderBitmapHolder = PlaceholderBitmapHolder()

    @JvmStatic
    fun loadIntoView(context: Context?, url: String, target: ImageView) {
        if (url.isBlank()) {
            val drawable = createCircleIcon(context)
            target.setImageDrawable(drawable)
            return
        }

        val baseUrl = NetworkConfig.getInstance().getBaseUrl()
        // The path's first character is dropped before joining, so "/img/a.png" becomes the base
        // URL plus "img/a.png".
        val request = AppUtils.buildImageRequest(baseUrl + url.substring(1))

        Glide
            .with(context!!)
            .asBitmap()
            .load(request)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(FallbackAvatarTarget(context, target, target))
    }

    @JvmStatic
    fun loadIntoCallback(context: Context?, url: String, resultCallback: ResultCallback<Drawable>) {
        if (url.isBlank()) {
            val drawable = createCircleIcon(context)
            resultCallback.onResult(drawable)
            return
        }

        val baseUrl = NetworkConfig.getInstance().getBaseUrl()
        val request = AppUtils.buildImageRequest(baseUrl + url.substring(1))

        Glide
            .with(context!!)
            .asBitmap()
            .load(request)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(ScaledFallbackAvatarTarget(context, resultCallback))
    }

    @JvmStatic
    fun createCircleIcon(context: Context?): Drawable {
        val source =
            Bitmap.createScaledBitmap(
                getIconHolder.placeholder,
                context!!.resources.getDimension(R.dimen.icon_large).toInt(),
                context.resources.getDimension(R.dimen.icon_large).toInt(),
                true,
            )
        val circularDrawable =
            RoundedBitmapDrawableFactory.create(context.resources, source)
        circularDrawable.isCircular = true
        return circularDrawable
    }
}

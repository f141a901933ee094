package app.norsalin

import android.content.Intent
import android.graphics.Bitmap
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import n.b.a.a_2
import n.b.a.f_2

/**
 * Saves the bitmap on the worker thread, then shares it through f_2.a.
 */
class ShareBitmapAction(private val activity: ESSNorsalinRequestDetailsActivity, private val bitmap: Bitmap) : (a_2) -> Unit {
    override fun invoke(asyncContext: a_2) {
        // The file is written before the share step so the stream URI points to an existing image.
        val bmpUri = ESSNorsalinRequestDetailsActivity.saveBitmapToFileFor(activity, bitmap)
        f_2.a(asyncContext) {

                activity.stopProgressBar()
                val shareIntent = Intent("android.intent.action.SEND")
                shareIntent.putExtra("android.intent.extra.STREAM", bmpUri)
                // Flag 1 grants read permission on the URI to the app that receives it.
                shareIntent.addFlags(1)
                shareIntent.type = "image/png"
                activity.startActivity(shareIntent)

        }
    }

}

/*
 * Meant as the body of an Anko async block: the save blocks the worker thread, and the progress
 * bar stops and the share starts only after it finishes.
 */
package app.norsalin

import android.content.Intent
import android.graphics.Bitmap
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Saves the bitmap on the worker thread, then shares it through uiThread.
 */
class ShareBitmapAction(private val activity: ESSNorsalinRequestDetailsActivity, private val bitmap: Bitmap) : (AnkoAsyncContext<ESSNorsalinRequestDetailsActivity>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<ESSNorsalinRequestDetailsActivity>) {
        val bmpUri = activity.saveBitmapToFile(bitmap)
        asyncContext.uiThread {

                activity.stopProgressBar()
                val shareIntent = Intent("android.intent.action.SEND")
                shareIntent.putExtra("android.intent.extra.STREAM", bmpUri)
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the file
                // behind the URI.
                shareIntent.addFlags(1)
                shareIntent.type = "image/png"
                activity.startActivity(shareIntent)

        }
    }

}

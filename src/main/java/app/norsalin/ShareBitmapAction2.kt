/*
 * Runs as an Anko async block: saves the bitmap through the activity in the background, then hands
 * the resulting uri to ShareImageAction on the UI thread.
 */
package app.norsalin

import android.graphics.Bitmap
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class ShareBitmapAction2(val activity: ESSNorsalinShiftDetailsActivity, val bitmap: Bitmap) : (AnkoAsyncContext<ESSNorsalinShiftDetailsActivity>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<ESSNorsalinShiftDetailsActivity>) {
        val uri = activity.saveScreenshot(bitmap)
        asyncContext.uiThread(ShareImageAction(this, uri))
    }
}

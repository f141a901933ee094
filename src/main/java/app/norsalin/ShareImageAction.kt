/*
 * Runs after the image is ready. It stops the progress bar of the activity held by saveAction,
 * then starts an ACTION_SEND intent that shares the URI as a PNG with read permission granted. The
 * activity passed to invoke is not used.
 */
package app.norsalin

import android.content.Intent
import android.net.Uri
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity

class ShareImageAction(val saveAction : ShareBitmapAction2,val uri : Uri?) : (ESSNorsalinShiftDetailsActivity) -> Unit {
    override fun invoke(it: ESSNorsalinShiftDetailsActivity) {
        saveAction.activity.stopProgressBar()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.type = "image/png"
        saveAction.activity.startActivity(shareIntent)
    }
}

/*
 * Any view it is set on steps back from the QR reader screen exactly as the system back key would.
 */
package app.ess.ui

import android.view.View
import com.valmeza.android.rws.ess.setting.ESSQrReaderActivity

/**
 * Passes a click on to the back navigation of the QR reader activity.
 *
 * @param activity QR reader activity used to handle back navigation
 */
internal class QrBackClickListener(
    private val activity: ESSQrReaderActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}

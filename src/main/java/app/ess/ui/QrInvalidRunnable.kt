/*
 * Wraps the popup call as a Runnable. The scanner view lookup is asserted non-null, so a missing
 * view throws NullPointerException. The popup gets false as its first argument.
 */
package app.ess.ui

import com.valmeza.android.reflexisui.qrscanner.RfxQrReaderView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.setting.ESSQrReaderActivity

/**
 * Shows the invalid QR code message on the scanner view.
 *
 * @param activity QR reader activity whose scanner view displays the message
 */
internal class QrInvalidRunnable(
    private val activity: ESSQrReaderActivity,
) : Runnable {

    override fun run() {
        activity.findViewById<RfxQrReaderView>(ViewIds.rfxQrReaderView)!!
            .showEventPopup(false, "Invalid QR code")
    }
}
